// Engine stand-in (AndEngine API): told of a click on a sprite, with the tag it was registered with.
package org.andengine.input.touch.detector;

import org.andengine.entity.sprite.Sprite;

public interface JClickListener {
	void onClick(Sprite sprite, int tag, ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY);
}
