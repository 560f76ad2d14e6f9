/*
 * Builds the game-over overlay: a dimmed full-screen layer, a box with the last score and the best
 * score, and restart and menu buttons. Its resources load on creation and unload on disposal. Half
 * a second after opening, it shows one full-screen ad. The static SCORE is compared with the
 * stored best; a higher score replaces it, is submitted and gets a "*" in front. Any tap disposes
 * the overlay and then passes control to the subclass through onMenuClicked or onRestartClicked.
 */
package calnoto.brainrush.scenes;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.JClickListener;

import calnoto.brainrush.BrainActivity;
import calnoto.brainrush.BrainApp;
import calnoto.brainrush.custom.BaseScene;
import calnoto.brainrush.utils.Prefs;

public abstract class OverScene extends BaseScene implements JClickListener{
	
	/**
	 * Read when the overlay is created, so it has to hold the final score before createScene runs.
	 */
	public static int SCORE = 0;
	
	private static final int BTN_RESTART = 1;
	private static final int BTN_MENU = 2;
	
	private Rectangle rectBG;
	private Rectangle scoreRect;
	private Sprite box;
	private Sprite restart;
	private Sprite menu;
	private Text txtScore;
	private Text txtBest;
	
	@Override
	public void createScene() {
		resManager.loadOverResources();
		
		// Dims the whole camera area at 75% opacity, centred on 360,640.
		rectBG = new Rectangle(360, 640, BrainActivity.CAMERA_WIDTH, BrainActivity.CAMERA_HEIGHT, vbm);
		rectBG.setColor(0, 0, 0, 0.75f);
		
		// a new best score is saved, submitted and marked with "*"
		String mark = "";
		int bestScr = Prefs.readInt("BEST_SCORE");
		// Only a strictly higher score counts, and a tie leaves the best unmarked; for example
		// SCORE 8 over a best of 5 shows "*08" as best and "08" as score.
		if(SCORE > bestScr) {
			bestScr = SCORE;
			Prefs.writeInt("BEST_SCORE", bestScr);
			activity.submitScore(bestScr);			
			mark = "*";
		}
		String bestZero = "";
		if(bestScr < 10) bestZero = "0";
		scoreRect = new Rectangle(360, y(602f), 716, 528, vbm);
		box = new Sprite(360, y(602f), resManager.overBoxRegion, vbm);		
		txtBest = new Text(360, y(660f), resManager.scoreFont, mark+ bestZero +bestScr, vbm);
		String zero = "";
		if(SCORE < 10) zero = "0";
		txtScore = new Text(360, y(545f), resManager.scoreFont, zero+SCORE, vbm);
		
		
		restart = new Sprite(150, y(785f), resManager.overRestartRegion, vbm);
		menu = new Sprite(570, y(785f), resManager.overMenuRegion, vbm);
		
		scoreRect.setColor(BrainApp.getInstance().getBGColor());
		txtBest.setScale(1.5f);
		restart.setColor(0.22352941f, 0.70980394f, 0.2901961f);
		menu.setColor(0.96862745f, 0.5803922f, 0.11372549f);
		restart.setOnClickListener(this, BTN_RESTART, this);
		menu.setOnClickListener(this, BTN_MENU, this);		
		
		attachChild(rectBG);
		attachChild(scoreRect);
		attachChild(box);
		attachChild(txtScore);
		attachChild(txtBest);
		attachChild(restart);
		attachChild(menu);
		
		// Lets the scene behind stay visible under the dimmed layer.
		setBackgroundEnabled(false);
		
		registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The handler removes itself, so the ad is shown only once.
				unregisterUpdateHandler(pTimerHandler);
				activity.showFullScreenAd();				
			}
		}));
	}
	
	@Override
	public void disposeScene() {
		resManager.unloadOverResources();
		rectBG.detachSelf();
		scoreRect.detachSelf();
		box.detachSelf();
		txtScore.detachSelf();
		txtBest.detachSelf();
		restart.detachSelf();
		menu.detachSelf();
		rectBG.dispose();
		scoreRect.dispose();
		box.dispose();
		txtScore.dispose();
		txtBest.dispose();
		restart.dispose();
		menu.dispose();
		detachSelf();
		dispose();
		back();
	}

	@Override
	public void onClick(Sprite sprite, int tag, ClickDetector pClickDetector, int pPointerID, float pSceneX, float pSceneY) {
		// Any tag other than BTN_MENU counts as restart; the overlay is disposed before the
		// subclass callback runs.
		disposeScene();
		tick();
		if(tag==BTN_MENU)	
			onMenuClicked();
		else 
			onRestartClicked();
	}
	
	abstract void onMenuClicked();
	abstract void onRestartClicked();

	@Override
	public void onBackPressed() {
		//do nothing
		
	}	
	
}
