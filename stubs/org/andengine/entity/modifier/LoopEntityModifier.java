// Engine stand-in (AndEngine API): repeats its modifier forever.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {

	private final IEntityModifier mModifier;

	public LoopEntityModifier(IEntityModifier pModifier) {
		super(0);
		mModifier = pModifier;
	}

	@Override
	protected float onStep(float pSecondsElapsed, IEntity pItem) {
		float left = pSecondsElapsed;
		while (left > 0) {
			left -= mModifier.onUpdate(left, pItem);
			if (mModifier.isFinished()) {
				mModifier.reset();
			}
		}
		return pSecondsElapsed;
	}

	@Override
	protected boolean isDone() {
		return false;
	}
}
