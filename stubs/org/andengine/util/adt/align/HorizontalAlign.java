// Engine stand-in (AndEngine API): horizontal text alignment.
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	LEFT, CENTER
}
