// Engine stand-in (AndEngine API): no rendering; it updates the scene about 60 times a second from
// the main looper while started, and hands the content view's touches to the scene in camera
// coordinates (origin bottom-left).
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

public class Engine implements View.OnTouchListener {

	private static final long UPDATE_MILLIS = 16;

	private final Camera mCamera;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private long mLastUpdate;

	private final Runnable mUpdate = new Runnable() {
		@Override
		public void run() {
			// This stub times updates with the main looper's uptime clock, so they follow idle
			// calls. AndEngine runs updates on its own update thread, timed by System.nanoTime.
			long now = SystemClock.uptimeMillis();
			if (mScene != null) {
				mScene.onUpdate((now - mLastUpdate) / 1000f);
			}
			mLastUpdate = now;
			mHandler.postDelayed(this, UPDATE_MILLIS);
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() { return mCamera; }
	public Scene getScene() { return mScene; }
	public void setScene(Scene pScene) { mScene = pScene; }

	public void start() {
		mHandler.removeCallbacks(mUpdate);
		mLastUpdate = SystemClock.uptimeMillis();
		mHandler.postDelayed(mUpdate, UPDATE_MILLIS);
	}

	public void stop() {
		mHandler.removeCallbacks(mUpdate);
	}

	@Override
	public boolean onTouch(View pView, MotionEvent pEvent) {
		if (mScene == null) {
			return false;
		}
		float x = pEvent.getX() * mCamera.getWidth() / pView.getWidth();
		float y = mCamera.getHeight() - pEvent.getY() * mCamera.getHeight() / pView.getHeight();
		return mScene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
	}
}
