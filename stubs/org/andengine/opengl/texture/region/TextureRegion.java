// Engine stand-in (AndEngine API): a region of a given size.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {

	private final float mWidth, mHeight;

	public TextureRegion(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
}
