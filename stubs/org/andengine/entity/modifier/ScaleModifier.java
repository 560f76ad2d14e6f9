// Engine stand-in (AndEngine API): scales an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends SingleValueSpanEntityModifier {

	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		super(pDuration, pFromScale, pToScale);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercent, float pValue) {
		pItem.setScale(pValue);
	}
}
