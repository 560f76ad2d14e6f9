/*
 * Keeps the one record of which scene the engine is showing, and creates and tears down the
 * splash, menu and game scenes. Each create method first loads that scene's resources through
 * ResourceManager, so the regions are assigned before the scene is built, then hands the scene to
 * the engine. Each dispose method unloads those resources, calls the scene's disposeScene and
 * drops the reference.
 */
package calnoto.brainrush.utils;

import calnoto.brainrush.custom.BaseScene;
import calnoto.brainrush.scenes.GameScene;
import calnoto.brainrush.scenes.MenuScene;
import calnoto.brainrush.scenes.SplashScene;

public class SceneManager {

	// ////////////////////////////////////////////////////////////////
	// FIELDS CLASS ///////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	private static final ResourceManager resManager = ResourceManager.getInstance();

	/**
	 * Updated only by setScene, so it holds the scene the engine was last told to show.
	 */
	private BaseScene currentScene;

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;

	// ////////////////////////////////////////////////////////////////
	// SINGLETON //////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	private static final SceneManager INSTANCE = new SceneManager();

	/**
	 * Switches the engine first, then records the scene as current.
	 */
	public void setScene(BaseScene scene) {
		resManager.engine.setScene(scene);
		currentScene = scene;
	}

	private SceneManager() {

	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	// ////////////////////////////////////////////////////////////////
	// SPLASH SCENE ///////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	public void createSplashScene() {
		resManager.loadSplashResources();
		splashScene = new SplashScene();
		setScene(splashScene);
	}

	/**
	 * Calling a dispose method twice, or before its create method, throws a NullPointerException
	 * on the null fields.
	 */
	public void disposeSplashScene() {
		resManager.unloadSplashResources();
		splashScene.disposeScene();
		splashScene = null;
	}

	// ////////////////////////////////////////////////////////////////
	// MENU SCENE /////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	public void createMenuScene() {
		resManager.loadMenuResources();
		menuScene = new MenuScene();
		setScene(menuScene);
	}

	public void disposeMenuScene() {
		resManager.unloadMenuResources();
		menuScene.disposeScene();
		menuScene = null;
	}

	// ////////////////////////////////////////////////////////////////
	// GAME SCENE /////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	public void createGameScene() {
		// Resources are loaded before the scene is constructed, so the regions it reads are
		// already set.
		resManager.loadGameResources();
		gameScene = new GameScene();
		setScene(gameScene);
	}

	public void disposeGameScene() {
		resManager.unloadGameResources();
		gameScene.disposeScene();
		gameScene = null;
	}

}
