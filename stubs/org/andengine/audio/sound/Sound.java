// Engine stand-in (AndEngine API): one sound loaded into the SoundManager's pool.
package org.andengine.audio.sound;

import android.media.SoundPool;

public class Sound {

	private final SoundPool mSoundPool;
	private final int mSoundID;

	Sound(SoundPool pSoundPool, int pSoundID) {
		mSoundPool = pSoundPool;
		mSoundID = pSoundID;
	}

	public void play() {
		mSoundPool.play(mSoundID, 1, 1, 1, 0, 1);
	}
}
