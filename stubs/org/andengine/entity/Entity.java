// Engine stand-in (AndEngine API, GLES2-AnchorCenter): an entity's x and y are its centre in its
// parent's space, measured from the parent's bottom-left corner. Nothing is drawn.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {

	private float mX, mY, mHeight;
	protected float mWidth;
	private float mScale = 1, mRotation;
	private boolean mVisible = true;
	private Color mColor = Color.WHITE;
	private Entity mParent;
	private final List<Entity> mChildren = new ArrayList<>();
	private final List<TimerHandler> mUpdateHandlers = new ArrayList<>();
	private final List<IEntityModifier> mEntityModifiers = new ArrayList<>();

	public Entity() {
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(float pX) { mX = pX; }
	public void setY(float pY) { mY = pY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setScale(float pScale) { mScale = pScale; }
	public float getRotation() { return mRotation; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public Color getColor() { return mColor; }
	public void setColor(Color pColor) { mColor = pColor; }

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public void setPosition(IEntity pOther) {
		setPosition(pOther.getX(), pOther.getY());
	}

	public void setColor(float pRed, float pGreen, float pBlue) {
		setColor(new Color(pRed, pGreen, pBlue));
	}

	public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
		setColor(new Color(pRed, pGreen, pBlue, pAlpha));
	}

	public void setColor(int pARGBPackedInt) {
		setColor(((pARGBPackedInt >> 16) & 0xFF) / 255f, ((pARGBPackedInt >> 8) & 0xFF) / 255f,
				(pARGBPackedInt & 0xFF) / 255f, (pARGBPackedInt >>> 24) / 255f);
	}

	/**
	 * This stub neither checks nor clears an existing parent. AndEngine throws
	 * IllegalStateException when the entity already has a parent.
	 */
	public void attachChild(IEntity pEntity) {
		Entity child = (Entity) pEntity;
		child.mParent = this;
		mChildren.add(child);
	}

	public void detachSelf() {
		if (mParent != null) {
			mParent.mChildren.remove(this);
			mParent = null;
		}
	}

	public void detachChildren() {
		for (Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public int getChildCount() { return mChildren.size(); }
	public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	public void reset() {
		mVisible = true;
		mScale = 1;
		mRotation = 0;
		mColor = Color.WHITE;
	}

	public void dispose() {
		// Nothing to free: no GL buffers here.
	}

	public void registerUpdateHandler(TimerHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public void unregisterUpdateHandler(TimerHandler pHandler) { mUpdateHandlers.remove(pHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }
	public void registerEntityModifier(IEntityModifier pModifier) { mEntityModifiers.add(pModifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }

	/** Scene coordinates of this entity's centre, through its parents. */
	private float[] getSceneCenter() {
		if (mParent == null) {
			return new float[] { mX, mY };
		}
		float[] parent = mParent.getSceneCenter();
		return new float[] { parent[0] - mParent.mWidth / 2 + mX, parent[1] - mParent.mHeight / 2 + mY };
	}

	/**
	 * This stub ignores rotation and tests an axis-aligned box scaled around the centre.
	 * AndEngine's shapes test containment through their full scene transform.
	 */
	public boolean contains(float pSceneX, float pSceneY) {
		float[] center = getSceneCenter();
		return Math.abs(pSceneX - center[0]) <= mWidth * mScale / 2 && Math.abs(pSceneY - center[1]) <= mHeight * mScale / 2;
	}

	public void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/** Each list is walked over a copy, since callbacks detach and recycle entities mid-update. */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (TimerHandler handler : new ArrayList<>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (IEntityModifier modifier : new ArrayList<>(mEntityModifiers)) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (Entity child : new ArrayList<>(mChildren)) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}
}
