// Engine stand-in (AndEngine API): moves an entity along y.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends SingleValueSpanEntityModifier {

	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		super(pDuration, pFromY, pToY);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercent, float pValue) {
		pItem.setY(pValue);
	}
}
