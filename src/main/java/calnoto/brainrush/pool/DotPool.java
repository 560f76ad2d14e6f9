/*
 * Recycles the small tiled dot sprites used for trail and burst effects, built from the shared
 * resource manager's dot region. Obtaining clears any leftover modifiers; recycling detaches the
 * dot from its parent and resets it.
 */
package calnoto.brainrush.pool;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.util.adt.pool.GenericPool;

import calnoto.brainrush.utils.ResourceManager;

public class DotPool extends GenericPool<TiledSprite> {

    private static final ResourceManager resManager = ResourceManager.getInstance();

    @Override
    protected TiledSprite onAllocatePoolItem() {
        return new TiledSprite(0, 0, resManager.dotRegion, resManager.getVbm());
    }

    @Override
    protected void onHandleObtainItem(TiledSprite pItem) {
        pItem.clearEntityModifiers();
        super.onHandleObtainItem(pItem);
    }

    @Override
    protected void onHandleRecycleItem(TiledSprite pItem) {
        pItem.detachSelf();
        pItem.reset();
        super.onHandleRecycleItem(pItem);
    }
}
