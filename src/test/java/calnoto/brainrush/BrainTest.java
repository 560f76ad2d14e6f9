/*
 * Shared base for the Robolectric tests: before each test the activity is created and resumed, so
 * the splash is the current scene. Helpers move the paused main looper's clock forward, send
 * touches in scene coordinates and read scene text and played sounds. After each test the static
 * billing flag is reset.
 */
package calnoto.brainrush;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import calnoto.brainrush.custom.BaseScene;
import calnoto.brainrush.utils.SceneManager;
import standin.billing.BillingService;

/** Launches BrainActivity as Robolectric does and drives it as a player would. */
@RunWith(RobolectricTestRunner.class)
public abstract class BrainTest {

	protected ActivityController<BrainActivity> controller;
	protected BrainActivity activity;

	@Before
	public void launch() {
		// setup runs the whole launch (create, start, resume, visible), so onCreateScene has
		// already run.
		controller = Robolectric.buildActivity(BrainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void unpay() {
		// BillingService.paid is static, so a test that sets it would otherwise leak into later
		// tests.
		BillingService.paid = false;
	}

	protected void idle(long millis) {
		// Moves the main looper's clock forward and runs what falls due; at one update per 16 ms,
		// idle(1000) gives about 62 engine updates.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	/** Touches the content view where the scene point (x, y) shows. */
	protected void touch(int action, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Reverses the engine's mapping: x scales by width/720 and y is flipped. On a 720x1280
		// view, scene point (360, 780) lands at pixel (360, 500).
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
				x * view.getWidth() / 720f, (1280 - y) * view.getHeight() / 1280f, 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected String text(Entity parent, int index) {
		return ((Text) parent.getChildByIndex(index)).getText().toString();
	}

	protected int soundsPlayed() {
		ShadowSoundPool pool = shadowOf(activity.getSoundManager().getSoundPool());
		// Robolectric's shadow keeps the played sounds in a private list, which is read by
		// reflection; its size grows by one per play.
		return ReflectionHelpers.<List<?>>getField(pool, "playedSounds").size();
	}
}
