// Engine stand-in (AndEngine API): sounds from the assets under the base path.
package org.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.SoundPool;

public class SoundFactory {

	private static String sAssetBasePath = "";

	/**
	 * Keeps any path as given; AndEngine throws unless it is empty or ends in '/'.
	 */
	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		SoundPool pool = pSoundManager.getSoundPool();
		try (AssetFileDescriptor fd = pContext.getAssets().openFd(sAssetBasePath + pAssetPath)) {
			return new Sound(pool, pool.load(fd, 1));
		}
	}
}
