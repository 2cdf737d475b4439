// Stand-in for AndEngine's SpriteGroup: an entity whose children share one texture atlas.
package org.andengine.entity.sprite.batch;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteGroup extends Entity {
	protected final BitmapTextureAtlas mTexture;
	/**
	 * Capacity is stored but not used here; AndEngine batches the children's drawing up to it.
	 */
	protected final int mCapacity;

	public SpriteGroup(final float pX, final float pY, final BitmapTextureAtlas pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mTexture = pTexture;
		this.mCapacity = pCapacity;
	}
}
