// Engine stand-in (AndEngine API): moves an entity along x.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends SingleValueSpanEntityModifier {

	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		super(pDuration, pFromX, pToX);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercent, float pValue) {
		pItem.setX(pValue);
	}
}
