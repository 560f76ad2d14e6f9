package calnoto.brainrush;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;

import calnoto.brainrush.scenes.MenuScene;
import calnoto.brainrush.scenes.SplashScene;
import calnoto.brainrush.utils.SceneManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensTheMenu() {
		BrainActivity activity = Robolectric.buildActivity(BrainActivity.class).setup().get();
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof SplashScene);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MenuScene);
		System.out.println("view " + activity.getWindow().getDecorView().getWidth() + " x " + activity.findViewById(android.R.id.content).getHeight());
	}
}
