/*
 * Static helpers over one private SharedPreferences file, looked up again on every call through
 * the BrainApp instance.
 */
package calnoto.brainrush.utils;

import android.content.Context;
import android.content.SharedPreferences;

import calnoto.brainrush.BrainApp;

/**
 * The app's stored flags and numbers; unset ones read as false and 0.
 */
public class Prefs {

	private static SharedPreferences prefs() {
		// Needs BrainApp.onCreate to have run first, or getInstance is still null.
		return BrainApp.getInstance().getSharedPreferences("brain_rush", Context.MODE_PRIVATE);
	}

	public static boolean readBoolean(String key) {
		return prefs().getBoolean(key, false);
	}

	public static void writeBoolean(String key, boolean value) {
		// apply writes to disk in the background, but the next read already sees the new value.
		prefs().edit().putBoolean(key, value).apply();
	}

	public static int readInt(String key) {
		return prefs().getInt(key, 0);
	}

	public static void writeInt(String key, int value) {
		prefs().edit().putInt(key, value).apply();
	}
}
