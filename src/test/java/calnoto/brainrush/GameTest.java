/*
 * Drives a real GameScene through touches. startGame waits out the splash and the menu's slide-in,
 * then taps Start. play holds or releases one touch so that the goal either matches the lowest
 * falling shape or misses it. The fields carry state between play calls within one test, and JUnit
 * gives each test a fresh instance. The tests cover scoring with ticks and trails, game over with
 * its blast, best score, submission and a delayed ad, then retry, pause, menu and the speed-up
 * every ten points.
 */
package calnoto.brainrush;

import static calnoto.brainrush.custom.BaseScene.y;
import static org.junit.Assert.*;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import android.view.MotionEvent;

import calnoto.brainrush.scenes.GameScene;
import calnoto.brainrush.scenes.MenuScene;
import calnoto.brainrush.scenes.OverScene;
import calnoto.brainrush.scenes.PauseScene;
import calnoto.brainrush.utils.Prefs;
import calnoto.brainrush.utils.ResourceManager;

public class GameTest extends BrainTest {

	private GameScene game;
	/**
	 * Mirrors whether a touch is held now, so play sends only DOWN or UP changes.
	 */
	private boolean pressed;
	/**
	 * Largest child count seen on any falling shape; those children are the trail dots the tests
	 * count.
	 */
	private int mostTrailDots;

	private GameScene startGame() {
		// 1.5 s of splash plus 0.75 s of slide-in is 2.25 s, and 2600 ms leaves room.
		idle(2600);
		// The Start button; design y 500 becomes scene y 780.
		tap(360, y(500));
		game = (GameScene) scene();
		return game;
	}

	private Entity shapes() {
		// Child 1 of the game scene holds the falling shapes; child 2 holds the blast dots.
		return (Entity) game.getChildByIndex(1);
	}

	/** Holds or releases a touch so the goal's tile matches (or not) the lowest falling shape. */
	private void play(boolean match, int frames) {
		// Each pass is one 16 ms engine update, and the loop stops as soon as an overlay scene
		// appears.
		for (int i = 0; i < frames && !game.hasChildScene(); i++) {
			idle(16);
			TiledSprite lowest = null;
			for (int s = 0; s < shapes().getChildCount(); s++) {
				TiledSprite shape = (TiledSprite) shapes().getChildByIndex(s);
				mostTrailDots = Math.max(mostTrailDots, shape.getChildCount());
				// The lowest shape has the smallest y, because the scene's origin is at the
				// bottom.
				if (lowest == null || shape.getY() < lowest.getY()) {
					lowest = shape;
				}
			}
			// The wanted touch state is (tile == 1) == match. With match true and the lowest tile
			// at 1, a touch is wanted; if none is held, DOWN is sent. With match false, the same
			// tile wants no touch.
			if (lowest != null && ((lowest.getCurrentTileIndex() == 1) == match) != pressed) {
				pressed = !pressed;
				touch(pressed ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 360, 640);
			}
		}
	}

	private void playToScore(int score) {
		while (game.getScore() < score) {
			// One frame at a time, so the score is checked again after every update.
			play(true, 1);
		}
	}

	@Test
	public void startButtonOpensTheGame() {
		startGame();
		// Disposing the menu clears its regions in ResourceManager.
		assertNull("menu disposed", ResourceManager.getInstance().menuTitleRegion);
		assertEquals(0, game.getScore());
	}

	@Test
	public void matchingShapesScoreWithTickAndTrail() {
		Prefs.writeBoolean("SOUND", true);
		startGame();
		int sounds = soundsPlayed();
		playToScore(3);
		// With SOUND on, each point plays exactly one tick.
		assertEquals(sounds + 3, soundsPlayed());
		assertTrue(mostTrailDots > 0);
		assertFalse(game.hasChildScene());
	}

	@Test
	public void missingShapeEndsTheGameWithNewBest() {
		Prefs.writeBoolean("SOUND", true);
		startGame();
		playToScore(2);
		int sounds = soundsPlayed();
		Entity blast = (Entity) game.getChildByIndex(2);
		int mostBlastDots = 0;
		Entity landed = null;
		int trailDots = -1;
		while (!game.hasChildScene()) {
			if (shapes().getChildCount() > 0) {
				// Remembers the first shape seen in the last frame that still had one, so its
				// trail can be checked after it is recycled.
				landed = (Entity) shapes().getChildByIndex(0);
			}
			play(false, 1);
			mostBlastDots = Math.max(mostBlastDots, blast.getChildCount());
			if (trailDots < 0 && blast.getChildCount() > 0) {
				// Trail count at the first frame with blast dots; the final assertion compares
				// against it.
				trailDots = landed.getChildCount();
			}
		}
		// The blast peaks at exactly 50 dots.
		assertEquals(50, mostBlastDots);
		assertEquals("no trail on the recycled shape", trailDots, landed.getChildCount());
		assertEquals("fail sound", sounds + 1, soundsPlayed());
		OverScene over = (OverScene) game.getChildScene();
		assertEquals("02", text(over, 3));
		// Over-scene children 3 and 4 show the score and the best as two digits, and a leading *
		// marks a new best.
		assertEquals("*02", text(over, 4));
		assertEquals(2, Prefs.readInt("BEST_SCORE"));
		assertEquals(2, activity.games.submittedScore);
		assertEquals(0, activity.ads.fullScreenAdsShown);
		idle(600);
		// The ad appears only after a delay of at most 600 ms.
		assertEquals(1, activity.ads.fullScreenAdsShown);

		// On the over scene, (150, 785) retries and (570, 785) goes to the menu.
		tap(150, y(785));
		assertFalse(game.hasChildScene());
		assertEquals(0, game.getScore());
		idle(1500);
		assertTrue("shapes fall again", shapes().getChildCount() > 0);
	}

	@Test
	public void overWithoutNewBestKeepsTheStoredBestAndGoesToMenu() {
		Prefs.writeInt("BEST_SCORE", 5);
		startGame();
		while (!game.hasChildScene()) {
			play(false, 1);
		}
		OverScene over = (OverScene) game.getChildScene();
		assertEquals("05", text(over, 4));
		// A score of 0 against a stored best of 5 is not submitted, so the counter keeps its
		// initial -1.
		assertEquals(-1, activity.games.submittedScore);
		tap(570, y(785));
		assertTrue(scene() instanceof MenuScene);
	}

	@Test
	public void pauseStopsTheGameUntilResumed() {
		startGame();
		idle(1400);
		// The pause button; pausing also shows one full-screen ad.
		tap(620, y(100));
		assertTrue(game.getChildScene() instanceof PauseScene);
		assertEquals(1, activity.ads.fullScreenAdsShown);
		Entity shape = (Entity) shapes().getChildByIndex(0);
		float y = shape.getY();
		idle(1000);
		// A delta of 0 demands that the shape has not moved at all while paused.
		assertEquals(y, shape.getY(), 0);
		// On the pause overlay, (150, 770) resumes and (570, 770) goes to the menu.
		tap(150, y(770));
		assertFalse(game.hasChildScene());
		idle(100);
		assertNotEquals(y, shape.getY(), 0);
	}

	@Test
	public void leavingTheForegroundPausesAndMenuLeavesTheGame() {
		startGame();
		// controller.pause calls activity.onPause, which forwards to the game scene.
		controller.pause();
		assertTrue(game.getChildScene() instanceof PauseScene);
		controller.resume();
		tap(570, y(770));
		assertTrue(scene() instanceof MenuScene);
	}

	@Test
	public void everyTenthPointSpeedsUpDownToTheFloors() {
		startGame();
		assertEquals(75, game.getRealGap());
		// Only multiples of ten change the pace: 10 takes the gap from 75 to 70 and the speed to
		// 1.9, while 11 leaves both alone.
		game.setScore(10);
		assertEquals(70, game.getRealGap());
		assertEquals(1.9f, ReflectionHelpers.<Float>getField(game, "speed"), 0.001);
		game.setScore(11);
		assertEquals(70, game.getRealGap());
		for (int score = 20; score <= 300; score += 10) {
			game.setScore(score);
		}
		// After every step up to 300, the gap field stops at 2 and the speed at 1.
		assertEquals(2, ReflectionHelpers.<Float>getField(game, "gap"), 0.001);
		assertEquals(1, ReflectionHelpers.<Float>getField(game, "speed"), 0.001);
	}
}
