// Engine stand-in (AndEngine API): an RGBA colour with channels from 0 to 1.
package org.andengine.util.adt.color;

public class Color {

	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color RED = new Color(1, 0, 0);
	public static final Color GREEN = new Color(0, 1, 0);
	public static final int WHITE_ARGB_PACKED_INT = WHITE.getARGBPackedInt();

	private final float mRed, mGreen, mBlue, mAlpha;

	public Color(float pRed, float pGreen, float pBlue) {
		this(pRed, pGreen, pBlue, 1);
	}

	public Color(float pRed, float pGreen, float pBlue, float pAlpha) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
		mAlpha = pAlpha;
	}

	public int getARGBPackedInt() {
		return Math.round(mAlpha * 255) << 24 | Math.round(mRed * 255) << 16 | Math.round(mGreen * 255) << 8 | Math.round(mBlue * 255);
	}
}
