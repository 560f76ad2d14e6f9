/*
 * Builds the pause overlay: a dimmed full-screen layer with a box, a coffee sprite and resume and
 * menu buttons. Its resources load on creation and unload on disposal. Either tap disposes the
 * overlay and calls back(), and only the menu button then calls the subclass's onMenuClicked, so
 * resuming means just closing the overlay.
 */
package calnoto.brainrush.scenes;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.JClickListener;
import org.andengine.util.adt.color.Color;

import calnoto.brainrush.BrainActivity;
import calnoto.brainrush.custom.BaseScene;

public abstract class PauseScene extends BaseScene implements JClickListener{
	
	private static final int BTN_MENU = 1;
	private static final int COLOR_RESUME = new Color(0.92941177f, 0.10980392f, 0.14117648f).getARGBPackedInt();
	private static final int COLOR_MENU = new Color(0.96862745f, 0.5803922f, 0.11372549f).getARGBPackedInt();
	
	private Rectangle rect;
	private Sprite pauseBox;
	private Sprite pauseResume;
	private Sprite pauseMenu;
	private Sprite pauseCoffee;
	
	@Override
	public void createScene() {
		
		resManager.loadPauseResources();
		
		rect = new Rectangle(360, 640, BrainActivity.CAMERA_WIDTH, BrainActivity.CAMERA_HEIGHT, vbm);
		rect.setColor(0, 0, 0, 0.75f);
		pauseBox = new Sprite(360, y(602f), resManager.pauseBoxRegion, vbm);
		pauseResume = new Sprite(150, y(770f), resManager.pauseResumeRegion, vbm);
		pauseMenu = new Sprite(570, y(770f), resManager.pauseMenuRegion, vbm);
		pauseCoffee = new Sprite(360, y(360f), resManager.pauseCoffeeRegion, vbm);
		
		// Registered without an explicit tag; whatever tag it carries must differ from BTN_MENU
		// for a tap to act as resume.
		pauseResume.setOnClickListener(this, this);
		pauseMenu.setOnClickListener(this, BTN_MENU, this);
		pauseResume.setColor(COLOR_RESUME);
		pauseMenu.setColor(COLOR_MENU);
		attachChild(rect);
		attachChild(pauseBox);
		attachChild(pauseResume);
		attachChild(pauseMenu);
		attachChild(pauseCoffee);
		
		// Lets the paused scene stay visible beneath the dimmed layer.
		setBackgroundEnabled(false);
	}
	
	@Override
	public void disposeScene() {
		resManager.unloadPauseResources();
		rect.detachSelf();
		pauseBox.detachSelf();
		pauseResume.detachSelf();
		pauseMenu.detachSelf();
		pauseCoffee.detachSelf();
		rect.dispose();
		pauseBox.dispose();
		pauseResume.dispose();
		pauseMenu.dispose();
		pauseCoffee.dispose();
		// Fields are cleared after disposal so the disposed entities are no longer referenced.
		rect = null;
		pauseBox = null;
		pauseResume = null;
		pauseMenu = null;
		pauseCoffee = null;
		detachSelf();
		dispose();
		back();
	}

	@Override
	public void onClick(Sprite sprite, int tag, ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY) {
		// The overlay is torn down and back() called before onMenuClicked runs.
		disposeScene();
		tick();
		if(tag==BTN_MENU)
			onMenuClicked();
	}
	
	abstract void onMenuClicked();

	@Override
	public void onBackPressed() {
		// do nothing		
	}
	
}
