// Engine stand-in (AndEngine API): what the game calls on an entity held as IEntity.
package org.andengine.entity;

import org.andengine.util.adt.color.Color;

public interface IEntity {
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	float getWidth();
	float getHeight();
	void setScale(float pScale);
	void setRotation(float pRotation);
	void setVisible(boolean pVisible);
	Color getColor();
	void attachChild(IEntity pEntity);
}
