// Engine stand-in (AndEngine API): moves an entity from one point to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends EntityModifier {

	private final float mFromX, mFromY, mToX, mToY;

	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
		super(pDuration);
		mFromX = pFromX;
		mFromY = pFromY;
		mToX = pToX;
		mToY = pToY;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercent) {
		pItem.setX(mFromX + (mToX - mFromX) * pPercent);
		pItem.setY(mFromY + (mToY - mFromY) * pPercent);
	}
}
