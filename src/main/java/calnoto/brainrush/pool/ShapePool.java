/*
 * Recycles falling shape sprites: each new one starts as a square at the origin, and the caller
 * sets tile and position. Obtaining resets state and clears modifiers; recycling only detaches it
 * from its parent.
 */
package calnoto.brainrush.pool;

import org.andengine.util.adt.pool.GenericPool;

import calnoto.brainrush.custom.Shape;
import calnoto.brainrush.custom.ShapeSprite;

public class ShapePool extends GenericPool<ShapeSprite> {

    @Override
    protected ShapeSprite onAllocatePoolItem() {
        return new ShapeSprite(0, 0, Shape.SQUARE);
    }

    @Override
    protected void onHandleObtainItem(ShapeSprite pItem) {
        pItem.reset();
        pItem.clearEntityModifiers();
        super.onHandleObtainItem(pItem);
    }

    @Override
    protected void onHandleRecycleItem(ShapeSprite pItem) {
        pItem.detachSelf();
        super.onHandleRecycleItem(pItem);
    }
}
