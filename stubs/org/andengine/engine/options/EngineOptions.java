// Engine stand-in (AndEngine API): what the game activity asks of its engine.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;

public class EngineOptions {

	private final Camera mCamera;

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, Camera pCamera) {
		mCamera = pCamera;
	}

	public Camera getCamera() {
		return mCamera;
	}
}
