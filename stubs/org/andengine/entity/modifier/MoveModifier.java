// Engine stand-in (AndEngine API): moves an entity from one point to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends EntityModifier {

	private final MoveXModifier mMoveX;
	private final MoveYModifier mMoveY;

	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
		super(pDuration);
		mMoveX = new MoveXModifier(pDuration, pFromX, pToX);
		mMoveY = new MoveYModifier(pDuration, pFromY, pToY);
	}

	@Override
	protected float onStep(float pSecondsElapsed, IEntity pItem) {
		mMoveY.onUpdate(pSecondsElapsed, pItem);
		return mMoveX.onUpdate(pSecondsElapsed, pItem);
	}

	@Override
	protected boolean isDone() {
		return mMoveX.isFinished();
	}
}
