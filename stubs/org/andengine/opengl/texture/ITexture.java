// Engine stand-in (AndEngine API): a texture that can be loaded and unloaded.
package org.andengine.opengl.texture;

public interface ITexture {
	void load();
	void unload();
}
