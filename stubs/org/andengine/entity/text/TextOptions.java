// Engine stand-in (AndEngine API): how a Text lays out its lines; nothing is drawn here.
package org.andengine.entity.text;

import org.andengine.util.adt.align.HorizontalAlign;

public class TextOptions {

	public TextOptions(HorizontalAlign pHorizontalAlign) {
	}
}
