// Engine stand-in (AndEngine API): texture filtering, which nothing reads here.
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR = new TextureOptions();
}
