// Engine stand-in (AndEngine API): keeps no textures, since nothing is uploaded to a GPU here.
package org.andengine.opengl.texture;

public class TextureManager {
}
