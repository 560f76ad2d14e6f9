// Engine stand-in (AndEngine API): runs its modifiers side by side; finished when all are.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {

	private final IEntityModifier[] mModifiers;

	/**
	 * Accepts no modifiers, finishing on first update; AndEngine throws IllegalArgumentException.
	 */
	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		super(0);
		mModifiers = pModifiers;
	}

	@Override
	protected float onStep(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		for (IEntityModifier modifier : mModifiers) {
			used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
		}
		return used;
	}

	@Override
	protected boolean isDone() {
		for (IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}
}
