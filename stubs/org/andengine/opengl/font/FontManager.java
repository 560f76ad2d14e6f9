// Engine stand-in (AndEngine API): keeps no fonts, since nothing is drawn here.
package org.andengine.opengl.font;

public class FontManager {
}
