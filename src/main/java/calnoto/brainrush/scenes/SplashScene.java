package calnoto.brainrush.scenes;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;

import calnoto.brainrush.custom.BaseScene;
import calnoto.brainrush.custom.Shape;
import calnoto.brainrush.custom.ShapeSprite;

/**
 * Shows the title and a shape, then opens the menu and disposes itself.
 */
public class SplashScene extends BaseScene {

	private static final float DURATION = 1.5f;

	private Sprite title;
	private ShapeSprite shape;

	@Override
	public void createScene() {
		title = new Sprite(360, y(500f), resManager.splashTitleRegion, vbm);
		shape = new ShapeSprite(360, y(700f), Shape.SQUARE);
		attachChild(title);
		attachChild(shape);

		// The menu is set as the scene before the splash is disposed.
		registerUpdateHandler(new TimerHandler(DURATION, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				sceneManager.createMenuScene();
				sceneManager.disposeSplashScene();
			}
		}));
	}

	@Override
	public void disposeScene() {
		title.detachSelf();
		shape.detachSelf();
		title.dispose();
		shape.dispose();
		detachSelf();
		dispose();
	}

	@Override
	public void onBackPressed() {
	}
}
