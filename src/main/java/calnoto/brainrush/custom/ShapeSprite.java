package calnoto.brainrush.custom;

import org.andengine.entity.sprite.TiledSprite;

import calnoto.brainrush.utils.ResourceManager;

/**
 * A falling or goal shape on the shape region: tile 0 is released, tile 1 is pressed.
 */
public class ShapeSprite extends TiledSprite {

	public ShapeSprite(float x, float y, Shape shape) {
		super(x, y, ResourceManager.getInstance().gameShapeRegion, ResourceManager.getInstance().getVbm());
	}
}
