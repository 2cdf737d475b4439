// Stand-in for AndEngine's AnimatedSprite: a sprite one tile large that keeps its animation state.
// No frames are stepped.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	protected int mCurrentTileIndex;
	protected boolean mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** Loops over every tile, starting on the first. */
	public void animate(final long pFrameDurationEach) {
		this.mCurrentTileIndex = 0;
		this.mAnimationRunning = true;
	}

	/** Loops over the given tiles, starting on the first of them. */
	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		this.mCurrentTileIndex = pFrames[0];
		this.mAnimationRunning = true;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		this.mAnimationRunning = false;
		this.mCurrentTileIndex = pTileIndex;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}
}
