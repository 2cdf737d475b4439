// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: opens each image from the app's
// assets and takes the region's size from the image itself.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static ITextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		return createTiledFromAsset(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY, 1, 1);
	}

	/** A missing or unreadable asset throws. */
	public static ITiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Asset not found: " + sAssetBasePath + pAssetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + sAssetBasePath + pAssetPath);
		}
		// Unlike AndEngine, which places the image in the atlas at that spot, this ignores the
		// atlas and position. Each tile is the image split by columns and rows, for example a 256
		// by 64 image in 4 columns and 1 row gives 64 by 64.
		return new TextureRegion(options.outWidth / pTileColumns, options.outHeight / pTileRows);
	}
}
