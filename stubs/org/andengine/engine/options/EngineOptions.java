// Stand-in for AndEngine's EngineOptions.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	protected final boolean mFullscreen;
	protected final ScreenOrientation mScreenOrientation;
	protected final FillResolutionPolicy mResolutionPolicy;
	protected final Camera mCamera;
	protected final TouchOptions mTouchOptions = new TouchOptions();

	/**
	 * Takes only a FillResolutionPolicy where AndEngine takes any IResolutionPolicy, and has no
	 * isFullscreen getter.
	 */
	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mFullscreen = pFullscreen;
		this.mScreenOrientation = pScreenOrientation;
		this.mResolutionPolicy = pResolutionPolicy;
		this.mCamera = pCamera;
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public ScreenOrientation getScreenOrientation() {
		return this.mScreenOrientation;
	}

	public FillResolutionPolicy getResolutionPolicy() {
		return this.mResolutionPolicy;
	}
}
