// Stand-in for AndEngine's Camera: the scene's visible rectangle.
package org.andengine.engine.camera;

public class Camera {
	protected final float mXMin, mYMin, mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mXMin = pX;
		this.mYMin = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}
}
