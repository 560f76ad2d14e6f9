// Engine stand-in (AndEngine API): a font that measures the text set in it.
package org.andengine.opengl.font;

public interface IFont {
	void load();
	float measureText(CharSequence pText);
}
