// Engine stand-in (AndEngine API): an entity the size of its texture region, clickable once a
// click listener registers it as a touch area of a scene.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.JClickListener;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {

	private ClickDetector mClickDetector;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
	}

	public void setOnClickListener(Scene pScene, JClickListener pListener) {
		setOnClickListener(pScene, 0, pListener);
	}

	public void setOnClickListener(Scene pScene, int pTag, JClickListener pListener) {
		mClickDetector = new ClickDetector(this, pTag, pListener);
		pScene.registerTouchArea(this);
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent) {
		return mClickDetector.onTouchEvent(pSceneTouchEvent);
	}
}
