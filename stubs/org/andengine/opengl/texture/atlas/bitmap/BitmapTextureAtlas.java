// Stand-in for AndEngine's BitmapTextureAtlas: the texture that regions are cut from. Loading it
// into GL memory belongs to the renderer, which nothing here has.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	protected final TextureManager mTextureManager;
	protected final int mWidth, mHeight;
	protected final TextureOptions mTextureOptions;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTextureOptions = pTextureOptions;
	}

	public void load() {
	}
}
