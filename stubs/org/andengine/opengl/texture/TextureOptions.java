// Stand-in for AndEngine's TextureOptions: how the renderer would filter a texture.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions(false, false);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, true);
	public static final TextureOptions DEFAULT = NEAREST;

	/**
	 * Only two flags are kept; AndEngine's options also hold GL filter and wrap modes.
	 */
	protected final boolean mBilinear;
	protected final boolean mPreMultiplyAlpha;

	public TextureOptions(final boolean pBilinear, final boolean pPreMultiplyAlpha) {
		this.mBilinear = pBilinear;
		this.mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
