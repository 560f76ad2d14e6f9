// Engine stand-in (AndEngine API): a down and then an up on its sprite make a click.
package org.andengine.input.touch.detector;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class ClickDetector {

	private final Sprite mSprite;
	private final int mTag;
	private final JClickListener mListener;
	private boolean mDown;

	public ClickDetector(Sprite pSprite, int pTag, JClickListener pListener) {
		mSprite = pSprite;
		mTag = pTag;
		mListener = pListener;
	}

	public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			mDown = true;
		} else if (pSceneTouchEvent.isActionUp() && mDown) {
			mDown = false;
			mListener.onClick(mSprite, mTag, this, 0, pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		}
		return true;
	}
}
