// Stand-in for AndEngine's texture regions: a plain region is one of a single tile.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITiledTextureRegion {
	protected final float mTileWidth, mTileHeight;

	public TextureRegion(final float pTileWidth, final float pTileHeight) {
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
	}

	@Override
	public float getWidth() {
		return this.mTileWidth;
	}

	@Override
	public float getHeight() {
		return this.mTileHeight;
	}
}
