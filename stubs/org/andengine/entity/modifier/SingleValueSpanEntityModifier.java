// Engine stand-in (AndEngine API): moves one value from a start to an end over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class SingleValueSpanEntityModifier extends EntityModifier {

	private final float mFrom, mTo;

	protected SingleValueSpanEntityModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override
	protected final void onSetValue(IEntity pItem, float pPercent) {
		onSetValue(pItem, pPercent, mFrom + (mTo - mFrom) * pPercent);
	}

	protected abstract void onSetValue(IEntity pItem, float pPercent, float pValue);
}
