/*
 * Holds one shared set of AndEngine textures, sounds and a font for each screen of the game,
 * loading them into GPU texture atlases when a screen needs them and releasing them afterwards.
 * prepareManager must run first: it sets the asset folders and stores the engine, activity and
 * texture manager that every later atlas is built from. It also loads the sounds, the score font
 * and the dot tiles, which no method here unloads. Each screen then has a load method, which
 * creates one atlas per image, cuts a region from it at the top-left corner and uploads it. Its
 * unload method releases those atlases and nulls the public regions that scenes read.
 */
package calnoto.brainrush.utils;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.graphics.Color;

import calnoto.brainrush.BrainActivity;

public class ResourceManager {

	// ////////////////////////////////////////////////////////////////
	// FIELDS CLASS ///////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	// Engine
	public Engine engine;
	private BrainActivity activity;
	private Camera camera;
	private VertexBufferObjectManager vbm;
	/**
	 * Taken from the activity in prepareManager; createAtlas reads it, so no load method can build
	 * an atlas before that call.
	 */
	private TextureManager textureManager;
	/**
	 * Set to bilinear filtering in prepareManager and applied to every atlas made through
	 * createAtlas.
	 */
	private TextureOptions textureOptions;

	// Splash Scene
	public ITiledTextureRegion gameShapeRegion;
	/**
	 * Shared by the splash and game screens: both load methods assign this atlas and
	 * gameShapeRegion, so whichever ran last owns them.
	 */
	private BitmapTextureAtlas gameShapeAtlas;

	public ITextureRegion splashTitleRegion;
	private BitmapTextureAtlas splashTitleAtlas;

	// Menu Scene
	public ITextureRegion menuTitleRegion;
	private BitmapTextureAtlas menuTitleAtlas;

	public ITextureRegion menuBestBgRegion;
	private BitmapTextureAtlas menuBestBgAtlas;

	public ITextureRegion menuStartBgRegion;
	private BitmapTextureAtlas menuStartBgAtlas;
	
	public ITextureRegion menuStartRegion;
	private BitmapTextureAtlas menuStartAtlas;

	public ITextureRegion menuRateBgRegion;
	private BitmapTextureAtlas menuRateBgAtlas;

	public ITextureRegion menuRateRegion;
	private BitmapTextureAtlas menuRateAtlas;
	
	public ITextureRegion menuLeaderRegion;
	private BitmapTextureAtlas menuLeaderAtlas;
	
	public ITiledTextureRegion menuSoundRegion;
	/**
	 * Holds one image split into one column and two rows, giving two 156x90 tiles.
	 */
	private BitmapTextureAtlas menuSoundAtlas;

	public ITextureRegion menuShareBgRegion;
	private BitmapTextureAtlas menuShareBgAtlas;

	public ITextureRegion menuShareRegion;
	private BitmapTextureAtlas menuShareAtlas;
	
	public ITextureRegion menuNoAdsBgRegion;
	private BitmapTextureAtlas menuNoAdsBgAtlas;
	
	public ITextureRegion menuNoAdsRegion;
	private BitmapTextureAtlas menuNoAdsAtlas;

	public ITextureRegion menuExitRegion;
	private BitmapTextureAtlas menuExitAtlas;

	// Game Scene
	public ITiledTextureRegion dotRegion;
	/**
	 * Loaded in prepareManager and never unloaded by this class, so the dot tiles stay available
	 * across every scene.
	 */
	private BitmapTextureAtlas dotAtlas;

	/**
	 * Either may be left null if its asset fails to load in prepareManager.
	 */
	public Sound soundPositive, soundFail;

	public IFont scoreFont;
	/**
	 * Backing texture for scoreFont's glyphs; it lives for as long as the font does.
	 */
	private ITexture scoreFontTexture;

	public ITextureRegion gamePauseRegion;
	private BitmapTextureAtlas gamePauseAtlas;

	// Over Scene
	public ITextureRegion overBoxRegion;
	private BitmapTextureAtlas overBoxAtlas;
	
	public ITextureRegion overRestartRegion;
	private BitmapTextureAtlas overRestartAtlas;
	
	public ITextureRegion overMenuRegion;
	private BitmapTextureAtlas overMenuAtlas;

	// Pause scene
	public ITextureRegion pauseBoxRegion;
	private BitmapTextureAtlas pauseBoxAtlas;

	public ITextureRegion pauseResumeRegion;
	private BitmapTextureAtlas pauseResumeAtlas;
	
	public ITextureRegion pauseMenuRegion;
	private BitmapTextureAtlas pauseMenuAtlas;
	
	public ITextureRegion pauseCoffeeRegion;
	private BitmapTextureAtlas pauseCoffeeAtlas;

	// ////////////////////////////////////////////////////////////////
	// SINGLETON //////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	private static final ResourceManager INSTANCE = new ResourceManager();

	/**
	 * Private so the eagerly built instance returned by getInstance is the only one.
	 */
	private ResourceManager() {
	}

	/**
	 * Returns the same object on every call, so all scenes read and replace the same region
	 * fields.
	 */
	public static ResourceManager getInstance() {
		return INSTANCE;
	}

	// ////////////////////////////////////////////////////////////////
	// METHOD GET AND PREPARE ///////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	public void prepareManager(Engine engine, BrainActivity activity, Camera camera, VertexBufferObjectManager vbm) {

		// Asset paths passed to the factories below are relative to these folders, so
		// "game/dot.png" is read from gfx/game/dot.png in the app's assets.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		SoundFactory.setAssetBasePath("mfx/");
		FontFactory.setAssetBasePath("font/");

		// Stored before any atlas is built, because createAtlas and both region helpers read these
		// fields.
		this.engine = engine;
		this.activity = activity;
		this.camera = camera;
		this.vbm = vbm;

		textureManager = this.activity.getTextureManager();
		textureOptions = TextureOptions.BILINEAR;

		// Sound
		try {
			// Both sounds share one try block: if the first loads and the second throws,
			// soundPositive is set and soundFail stays null. The exception is only printed, so
			// setup continues and callers must cope with null sounds.
			soundPositive = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "collect.mp3");
			soundFail = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "fail.mp3");
		} catch (final IOException e) {
			e.printStackTrace();
		}

		// Score font
		this.scoreFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// Glyphs are drawn into the 256x256 atlas created just above, at size 50, anti-aliased and
		// white. load uploads it so score text can be drawn from any scene.
		this.scoreFont = FontFactory.createFromAsset(activity.getFontManager(), this.scoreFontTexture,
				activity.getAssets(), "BRITANIC.TTF", 50, true, Color.WHITE);
		this.scoreFont.load();
		
		// A 64x32 atlas split into 2 columns and 1 row gives two 32x32 dot tiles.
		this.dotAtlas = createAtlas(64, 32);
		this.dotRegion = createTiledFromAssets(dotAtlas, "game/dot.png", 2, 1);
		dotAtlas.load();
		
	}

	/**
	 * Every atlas gets the texture manager and bilinear options captured in prepareManager; called
	 * before that, it would pass a null manager.
	 */
	private BitmapTextureAtlas createAtlas(int width, int height) {
		return new BitmapTextureAtlas(textureManager, width, height, textureOptions);
	}

	// IMAGE
	private TextureRegion createFromAssets(BitmapTextureAtlas atlas, String fileName) {
		// Places the image at the atlas origin, so each atlas holds exactly one image and is sized
		// to fit it.
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, activity, fileName, 0, 0);
	}

	/**
	 * Like createFromAssets but divides the image into columns by rows equal tiles; for example,
	 * 240x120 with 2 by 1 gives two 120x120 tiles.
	 */
	private TiledTextureRegion createTiledFromAssets(BitmapTextureAtlas atlas, String fileName, int columns, int rows) {
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, activity, fileName, 0, 0, columns, rows);
	}

	/**
	 * The engine field is also public, and SceneManager reads the field directly rather than this
	 * getter.
	 */
	public Engine getEngine() {
		return engine;
	}

	public BrainActivity getActivity() {
		return activity;
	}

	public Camera getCamera() {
		return camera;
	}

	public VertexBufferObjectManager getVbm() {
		return vbm;
	}

	// ////////////////////////////////////////////////////////////////
	// RESOURCE SPLASH SCENE //////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	public void loadSplashResources() {

		// 240x120 split 2 by 1 gives two 120x120 shape tiles; the title gets its own 444x88 atlas.
		this.gameShapeAtlas = createAtlas(240, 120);
		this.splashTitleAtlas = createAtlas(444, 88);
		
		this.gameShapeRegion = createTiledFromAssets(gameShapeAtlas, "game/shape.png", 2, 1);
		this.splashTitleRegion = createFromAssets(splashTitleAtlas, "menu/brain_rush.png");

		// Regions are added before the upload, so load sends their images to the GPU together.
		this.gameShapeAtlas.load();
		this.splashTitleAtlas.load();
	}

	/**
	 * Must follow loadSplashResources, or the atlas fields are null. It must also run before
	 * loadGameResources, which reuses gameShapeAtlas and gameShapeRegion; running later, it would
	 * unload and clear the game's copies.
	 */
	public void unloadSplashResources() {
		this.gameShapeAtlas.unload();
		this.splashTitleAtlas.unload();

		this.gameShapeRegion = null;
		this.splashTitleRegion = null;
	}

	// ////////////////////////////////////////////////////////////////
	// RESOURCE MENU SCENE ///////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	public void loadMenuResources() {

		// Each menu image gets its own atlas sized to that image. The title reads the same file at
		// the same 444x88 size as the splash title, but into a separate atlas.
		this.menuTitleAtlas = createAtlas(444, 88);
		this.menuBestBgAtlas = createAtlas(214, 84);
		this.menuStartBgAtlas = createAtlas(620, 91);
		this.menuStartAtlas = createAtlas(620, 91);
		this.menuRateBgAtlas = createAtlas(156, 90);
		this.menuRateAtlas = createAtlas(156, 90);
		this.menuLeaderAtlas = createAtlas(156, 90);
		// 156x180 holds the sound image's two rows, which the tiled call below cuts with 1 column
		// and 2 rows into 156x90 tiles.
		this.menuSoundAtlas = createAtlas(156, 180);
		this.menuShareBgAtlas = createAtlas(156, 90);
		this.menuShareAtlas = createAtlas(156, 90);
		this.menuNoAdsBgAtlas = createAtlas(620, 91);
		this.menuNoAdsAtlas = createAtlas(620, 91);
		this.menuExitAtlas = createAtlas(80, 80);
		
		this.menuTitleRegion = createFromAssets(menuTitleAtlas, "menu/brain_rush.png");
		this.menuBestBgRegion = createFromAssets(menuBestBgAtlas, "menu/best_bg.png");
		this.menuStartBgRegion = createFromAssets(menuStartBgAtlas, "menu/start_bg.png");
		this.menuStartRegion = createFromAssets(menuStartAtlas, "menu/start.png");
		this.menuRateBgRegion = createFromAssets(menuRateBgAtlas, "menu/rate_bg.png");
		this.menuRateRegion = createFromAssets(menuRateAtlas, "menu/rate.png");
		this.menuLeaderRegion = createFromAssets(menuLeaderAtlas, "menu/leader.png");
		this.menuSoundRegion = createTiledFromAssets(menuSoundAtlas, "menu/sound.png", 1, 2);
		this.menuShareBgRegion = createFromAssets(menuShareBgAtlas, "menu/share_bg.png");
		this.menuShareRegion = createFromAssets(menuShareAtlas, "menu/share.png");
		this.menuNoAdsBgRegion = createFromAssets(menuNoAdsBgAtlas, "menu/no_ads_bg.png");
		this.menuNoAdsRegion = createFromAssets(menuNoAdsAtlas, "menu/no_ads.png");
		this.menuExitRegion = createFromAssets(menuExitAtlas, "menu/exit.png");

		// Uploads follow region creation so each atlas already carries its image.
		this.menuTitleAtlas.load();
		this.menuBestBgAtlas.load();
		this.menuStartBgAtlas.load();
		this.menuStartAtlas.load();
		this.menuRateBgAtlas.load();
		this.menuRateAtlas.load();
		this.menuLeaderAtlas.load();
		this.menuSoundAtlas.load();
		this.menuShareBgAtlas.load();
		this.menuShareAtlas.load();
		this.menuNoAdsBgAtlas.load();
		this.menuNoAdsAtlas.load();
		this.menuExitAtlas.load();
		
	}

	/**
	 * Releases every menu atlas, then nulls the public regions so no later reader gets a region
	 * whose texture is gone; calling it before loadMenuResources throws on the null atlas fields.
	 */
	public void unloadMenuResources() {
		this.menuTitleAtlas.unload();
		this.menuBestBgAtlas.unload();
		this.menuStartBgAtlas.unload();
		this.menuStartAtlas.unload();
		this.menuRateBgAtlas.unload();
		this.menuRateAtlas.unload();
		this.menuLeaderAtlas.unload();
		this.menuSoundAtlas.unload();
		this.menuShareBgAtlas.unload();
		this.menuShareAtlas.unload();
		this.menuNoAdsBgAtlas.unload();
		this.menuNoAdsAtlas.unload();
		this.menuExitAtlas.unload();
		
		this.menuTitleRegion = null;
		this.menuBestBgRegion = null;
		this.menuStartBgRegion = null;
		this.menuStartRegion = null;
		this.menuRateBgRegion = null;
		this.menuRateRegion = null;
		this.menuLeaderRegion = null;
		this.menuSoundRegion = null;
		this.menuShareBgRegion = null;
		this.menuShareRegion = null;
		this.menuNoAdsBgRegion = null;
		this.menuNoAdsRegion = null;
		this.menuExitRegion = null;
		
	}

	// ////////////////////////////////////////////////////////////////
	// RESOURCE GAME SCENE ///////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	public void loadGameResources() {

		// Rebuilds the shape atlas the splash screen also uses and replaces both shared fields;
		// see unloadSplashResources for the order this needs.
		this.gameShapeAtlas = createAtlas(240, 120);
		this.gamePauseAtlas = createAtlas(80, 80);

		this.gameShapeRegion = createTiledFromAssets(gameShapeAtlas, "game/shape.png", 2, 1);
		this.gamePauseRegion = createFromAssets(gamePauseAtlas, "game/pause.png");

		this.gameShapeAtlas.load();
		this.gamePauseAtlas.load();
		
	}

	/**
	 * Also clears gameShapeRegion, the field the splash screen reads.
	 */
	public void unloadGameResources() {

		this.gameShapeAtlas.unload();
		this.gamePauseAtlas.unload();

		this.gameShapeRegion = null;
		this.gamePauseRegion = null;
	}

	// ////////////////////////////////////////////////////////////////
	// RESOURCE OVER SCENE ///////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	public void loadOverResources() {

		// The box atlas is 716x528 and the two buttons get 120x120 each, matching their images.
		this.overBoxAtlas = createAtlas(716, 528);
		this.overRestartAtlas = createAtlas(120, 120);
		this.overMenuAtlas = createAtlas(120, 120);
		
		this.overBoxRegion = createFromAssets(overBoxAtlas, "over/over_box.png");
		this.overRestartRegion = createFromAssets(overRestartAtlas, "over/restart.png");
		this.overMenuRegion = createFromAssets(overMenuAtlas, "over/menu.png");

		this.overBoxAtlas.load();
		this.overRestartAtlas.load();
		this.overMenuAtlas.load();
		
	}

	public void unloadOverResources() {
		this.overBoxAtlas.unload();
		this.overRestartAtlas.unload();
		this.overMenuAtlas.unload();

		this.overBoxRegion = null;
		this.overRestartRegion = null;
		this.overMenuRegion = null;
	}

	// ////////////////////////////////////////////////////////////////
	// RESOURCE PAUSE SCENE ///////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////

	public void loadPauseResources() {

		// Same sizes as the game-over box and buttons, plus a 256x256 atlas for the coffee image.
		this.pauseBoxAtlas = createAtlas(716, 528);
		this.pauseResumeAtlas = createAtlas(120, 120);
		this.pauseMenuAtlas = createAtlas(120, 120);
		this.pauseCoffeeAtlas = createAtlas(256, 256);
		
		this.pauseBoxRegion = createFromAssets(pauseBoxAtlas, "pause/pause_box.png");
		this.pauseResumeRegion = createFromAssets(pauseResumeAtlas, "pause/resume.png");
		this.pauseMenuRegion = createFromAssets(pauseMenuAtlas, "pause/menu.png");
		this.pauseCoffeeRegion = createFromAssets(pauseCoffeeAtlas, "pause/coffee.png");

		this.pauseBoxAtlas.load();
		this.pauseResumeAtlas.load();
		this.pauseMenuAtlas.load();
		this.pauseCoffeeAtlas.load();
		
	}

	/**
	 * Calling this before loadPauseResources throws, because the atlas fields are still null.
	 */
	public void unloadPauseResources() {
		
		this.pauseBoxAtlas.unload();
		this.pauseResumeAtlas.unload();
		this.pauseMenuAtlas.unload();
		this.pauseCoffeeAtlas.unload();

		this.pauseBoxRegion = null;
		this.pauseResumeRegion = null;
		this.pauseMenuRegion = null;
		this.pauseCoffeeRegion = null;
	}

}
