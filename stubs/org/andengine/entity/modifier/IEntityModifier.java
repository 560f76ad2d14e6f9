// Engine stand-in (AndEngine API): a change to an entity spread over time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
	/** Returns the seconds used of pSecondsElapsed. */
	float onUpdate(float pSecondsElapsed, IEntity pItem);
	boolean isFinished();
	boolean isAutoUnregisterWhenFinished();
	void setAutoUnregisterWhenFinished(boolean pAutoUnregister);
	void reset();
}
