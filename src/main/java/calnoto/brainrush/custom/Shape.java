package calnoto.brainrush.custom;

/**
 * The shapes a ShapeSprite can take.
 */
public enum Shape {
	SQUARE
}
