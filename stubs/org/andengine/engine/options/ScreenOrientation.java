// Engine stand-in (AndEngine API): the screen orientation the game asks for.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
