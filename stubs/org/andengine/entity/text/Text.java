// Engine stand-in (AndEngine API): a line of text, as wide as its font measures it, holding at most
// its capacity of characters.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Entity {

	private final IFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(float pX, float pY, IFont pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), new TextOptions(HorizontalAlign.CENTER), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum, TextOptions pTextOptions,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	/**
	 * A text that is too long throws IllegalArgumentException in this stub, whereas AndEngine
	 * throws its OutOfCharactersException.
	 */
	public void setText(CharSequence pText) {
		if (pText.length() > mCharactersMaximum) {
			throw new IllegalArgumentException("Text '" + pText + "' is longer than " + mCharactersMaximum + " characters");
		}
		mText = pText;
		mWidth = mFont.measureText(pText);
	}
}
