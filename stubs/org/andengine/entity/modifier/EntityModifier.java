// Engine stand-in (AndEngine API): a modifier with started and finished callbacks; by default it
// runs for its duration and sets its value linearly on each update.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * AndEngine's modifiers also tell registered modifier listeners when they start and finish; this
 * stub keeps no listeners, only these overridable hooks.
 */
public abstract class EntityModifier implements IEntityModifier {

	private final float mDuration;
	private float mElapsed;
	private boolean mStarted, mFinished, mAutoUnregisterWhenFinished = true;

	protected EntityModifier(float pDuration) {
		mDuration = pDuration;
	}

	public final float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onModifierStarted(pItem);
		}
		float used = onStep(pSecondsElapsed, pItem);
		mFinished = isDone();
		if (mFinished) {
			onModifierFinished(pItem);
		}
		return used;
	}

	protected float onStep(float pSecondsElapsed, IEntity pItem) {
		float used = Math.min(pSecondsElapsed, mDuration - mElapsed);
		mElapsed += used;
		onSetValue(pItem, mDuration <= 0 ? 1 : mElapsed / mDuration);
		return used;
	}

	protected boolean isDone() {
		return mElapsed >= mDuration;
	}

	protected void onSetValue(IEntity pItem, float pPercent) {
	}

	protected void onModifierStarted(IEntity pItem) {
	}

	protected void onModifierFinished(IEntity pItem) {
	}

	public boolean isFinished() { return mFinished; }
	public boolean isAutoUnregisterWhenFinished() { return mAutoUnregisterWhenFinished; }
	public void setAutoUnregisterWhenFinished(boolean pAutoUnregister) { mAutoUnregisterWhenFinished = pAutoUnregister; }

	public void reset() {
		mElapsed = 0;
		mStarted = false;
		mFinished = false;
	}
}
