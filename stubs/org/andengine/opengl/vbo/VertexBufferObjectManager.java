// Engine stand-in (AndEngine API): holds no buffers, since nothing is drawn here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
