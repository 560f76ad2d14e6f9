// Engine stand-in (AndEngine API): runs its modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {

	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	/**
	 * Accepts no modifiers, finishing on the first update; AndEngine throws
	 * IllegalArgumentException for an empty list.
	 */
	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		super(0);
		mModifiers = pModifiers;
	}

	@Override
	protected float onStep(float pSecondsElapsed, IEntity pItem) {
		float left = pSecondsElapsed;
		while (!isDone()) {
			left -= mModifiers[mCurrent].onUpdate(left, pItem);
			if (!mModifiers[mCurrent].isFinished()) {
				break;
			}
			mCurrent++;
		}
		return pSecondsElapsed - left;
	}

	@Override
	protected boolean isDone() {
		return mCurrent == mModifiers.length;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrent = 0;
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
