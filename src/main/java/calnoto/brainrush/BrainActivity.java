/*
 * Hosts the game. AndEngine calls onCreateEngineOptions, onCreateResources and onCreateScene in
 * that order, so the camera built first is handed to the ResourceManager singleton, and the splash
 * that SceneManager builds becomes the engine's first scene. Pause and back presses go to
 * whichever scene is current. Scenes reach ads, sign-in, score submission and the leaderboard
 * through the public methods here, which pass each call to one of the two service fields.
 */
package calnoto.brainrush;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

import android.os.Bundle;

import calnoto.brainrush.scenes.MenuScene;
import calnoto.brainrush.utils.Prefs;
import calnoto.brainrush.utils.ResourceManager;
import calnoto.brainrush.utils.SceneManager;
import standin.ads.AdService;
import standin.games.GamesService;

/**
 * The launcher: starts the engine on a 720x1280 portrait camera and opens the splash. Ads of
 * either kind stay off once the no-ads purchase is stored.
 */
public class BrainActivity extends SimpleBaseGameActivity {

	public static final int CAMERA_WIDTH = 720;
	public static final int CAMERA_HEIGHT = 1280;

	/**
	 * Package-private so tests can read the services' counters, such as fullScreenAdsShown and
	 * submittedScore.
	 */
	final AdService ads = new AdService();
	final GamesService games = new GamesService();

	private Camera camera;

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, camera);
	}

	@Override
	protected void onCreateResources() {
		// BaseScene reads the activity and the vertex buffer manager from this singleton in its
		// field initialisers, so this must run before any scene is built.
		ResourceManager.getInstance().prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
	}

	@Override
	protected Scene onCreateScene() {
		SceneManager.getInstance().createSplashScene();
		return SceneManager.getInstance().getCurrentScene();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The menu signs in only when asked, and only this start asks.
		if (!games.isSignedIn()) {
			MenuScene.LOGIN = true;
		}
		if (!Prefs.readBoolean("IN_APP")) {
			ads.showBanner();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		SceneManager.getInstance().getCurrentScene().onPause();
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never finishes the activity by itself; the current scene
		// decides, and MenuTest shows that the menu ignores it.
		SceneManager.getInstance().getCurrentScene().onBackPressed();
	}

	public void showFullScreenAd() {
		if (!Prefs.readBoolean("IN_APP")) {
			ads.showFullScreenAd();
		}
	}

	public void hideBanner() {
		ads.hideBanner();
	}

	public void loginWithGoogle() {
		games.signIn();
	}

	public void submitScore(int score) {
		games.submitScore(score);
	}

	public void showLeaderboardsRequested() {
		games.showLeaderboard();
	}
}
