// Engine stand-in (AndEngine API): a TTF typeface at a size, measured with Android's Paint.
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {

	private final ITexture mTexture;
	private final Paint mPaint = new Paint();

	public Font(ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, int pColor) {
		mTexture = pTexture;
		mPaint.setTypeface(pTypeface);
		mPaint.setTextSize(pSize);
		mPaint.setAntiAlias(pAntiAlias);
		mPaint.setColor(pColor);
	}

	public void load() { mTexture.load(); }
	public float measureText(CharSequence pText) { return mPaint.measureText(pText.toString()); }
}
