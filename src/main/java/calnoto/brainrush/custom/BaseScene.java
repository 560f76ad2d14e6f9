package calnoto.brainrush.custom;

import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import android.widget.Toast;

import calnoto.brainrush.BrainActivity;
import calnoto.brainrush.utils.Prefs;
import calnoto.brainrush.utils.ResourceManager;
import calnoto.brainrush.utils.SceneManager;

/**
 * Every scene builds itself in its constructor, so whatever a scene reads in createScene must be
 * set before it is constructed.
 */
public abstract class BaseScene extends Scene {

	protected final ResourceManager resManager = ResourceManager.getInstance();
	protected final SceneManager sceneManager = SceneManager.getInstance();
	protected final BrainActivity activity = resManager.getActivity();
	protected final VertexBufferObjectManager vbm = resManager.getVbm();

	public BaseScene() {
		createScene();
	}

	public abstract void createScene();

	public abstract void disposeScene();

	public abstract void onBackPressed();

	public void onPause() {
	}

	/**
	 * Turns a top-down design y into a scene y, whose origin is at the bottom.
	 */
	public static float y(float y) {
		return BrainActivity.CAMERA_HEIGHT - y;
	}

	public void tick() {
		if (Prefs.readBoolean("SOUND")) {
			resManager.soundPositive.play();
		}
	}

	public void showMessage(final String message) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void hideBanner() {
		activity.hideBanner();
	}
}
