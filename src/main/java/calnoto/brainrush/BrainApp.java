/*
 * Keeps a static handle to the running Application, so code without a context can reach system
 * services and stored preferences.
 */
package calnoto.brainrush;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The application, reachable from code that holds no context.
 */
public class BrainApp extends Application {

	private static final int BG_COLOR = 0xFF22313F;

	private static BrainApp instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * Null until onCreate has run; Prefs depends on it for every read and write.
	 */
	public static BrainApp getInstance() {
		return instance;
	}

	public boolean isConnectedToInternet() {
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null info, which counts as offline.
		return info != null && info.isConnected();
	}

	public int getBGColor() {
		return BG_COLOR;
	}
}
