// Engine stand-in (AndEngine API): an update handler that calls back once, when its time has passed.
package org.andengine.engine.handler.timer;

public class TimerHandler {

	private final float mTimerSeconds;
	private final ITimerCallback mCallback;
	private float mElapsed;
	private boolean mTimerCallbackTriggered;

	public TimerHandler(float pTimerSeconds, ITimerCallback pCallback) {
		mTimerSeconds = pTimerSeconds;
		mCallback = pCallback;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mTimerCallbackTriggered) {
			return;
		}
		mElapsed += pSecondsElapsed;
		if (mElapsed >= mTimerSeconds) {
			mTimerCallbackTriggered = true;
			mCallback.onTimePassed(this);
		}
	}
}
