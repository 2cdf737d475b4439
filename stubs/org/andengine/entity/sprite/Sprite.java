// Stand-in for AndEngine's Sprite: an entity as large as its texture region, that can be a touch
// area. It draws nothing.
package org.andengine.entity.sprite;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
	protected final float mWidth, mHeight;
	protected final VertexBufferObjectManager mVertexBufferObjectManager;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mWidth = pTextureRegion.getWidth();
		this.mHeight = pTextureRegion.getHeight();
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getHeightScaled() {
		return this.mHeight * this.mScaleY;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	/** The sprite's rectangle, scaled about its centre. */
	public boolean contains(final float pX, final float pY) {
		// Unlike AndEngine, whose check uses the sprite's transformed corners in scene
		// coordinates, this ignores rotation, skew and parent transforms.
		final float halfWidth = this.mWidth * this.mScaleX / 2;
		final float halfHeight = this.mHeight * this.mScaleY / 2;
		final float centerX = this.mX + this.mWidth / 2;
		final float centerY = this.mY + this.mHeight / 2;
		return Math.abs(pX - centerX) <= halfWidth && Math.abs(pY - centerY) <= halfHeight;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	protected void preDraw(final GLState pGLState, final Camera pCamera) {
	}
}
