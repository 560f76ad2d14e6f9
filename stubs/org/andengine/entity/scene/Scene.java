// Engine stand-in (AndEngine API): the root entity, with an optional child scene over it and the
// touch areas that its clickable sprites register.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private Scene mParentScene, mChildScene;
	private boolean mChildSceneModalUpdate, mChildSceneModalTouch;
	private final List<Sprite> mTouchAreas = new ArrayList<>();

	public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate, boolean pModalTouch) {
		pChildScene.mParentScene = this;
		mChildScene = pChildScene;
		mChildSceneModalUpdate = pModalUpdate;
		mChildSceneModalTouch = pModalTouch;
	}

	public boolean hasChildScene() { return mChildScene != null; }
	public Scene getChildScene() { return mChildScene; }
	public void clearChildScene() { mChildScene = null; }

	public void setBackgroundEnabled(boolean pEnabled) {
		// Nothing is drawn here, so there is no background to leave out.
	}

	/** Closes this scene where it is another scene's child. */
	public void back() {
		clearChildScene();
		if (mParentScene != null) {
			mParentScene.clearChildScene();
			mParentScene = null;
		}
	}

	public void registerTouchArea(Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		Scene child = mChildScene;
		if (child != null && mChildSceneModalUpdate) {
			child.onUpdate(pSecondsElapsed);
			return;
		}
		super.onManagedUpdate(pSecondsElapsed);
		if (child != null) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/** Hands the touch to a modal child scene, else to the topmost touch area that contains it. */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mChildScene != null && mChildSceneModalTouch) {
			return mChildScene.onSceneTouchEvent(pSceneTouchEvent);
		}
		for (int i = mTouchAreas.size() - 1; i >= 0; i--) {
			Sprite area = mTouchAreas.get(i);
			if (area.contains(pSceneTouchEvent.getX(), pSceneTouchEvent.getY())) {
				return area.onAreaTouched(pSceneTouchEvent);
			}
		}
		return false;
	}
}
