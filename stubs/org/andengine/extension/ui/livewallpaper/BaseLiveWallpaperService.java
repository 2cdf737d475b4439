// Stand-in for AndEngine's live-wallpaper extension: runs the game's creation on the first surface,
// updates the scene on the main looper while visible and hands touches to it. It draws nothing.
package org.andengine.extension.ui.livewallpaper;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseLiveWallpaperService extends WallpaperService implements IGameInterface {

	/**
	 * 1000 / 30 is 33 ms in integer maths, so about 30 updates a second on the main looper;
	 * AndEngine steps its scene on its own update thread instead.
	 */
	private static final long UPDATE_INTERVAL_MS = 1000 / 30;

	protected org.andengine.engine.Engine mEngine;

	@Override
	public void onCreate() {
		super.onCreate();
		this.mEngine = new org.andengine.engine.Engine(this.onCreateEngineOptions());
	}

	public org.andengine.engine.Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new LiveWallpaperEngine();
	}

	private void onCreateGame() throws Exception {
		this.onCreateResources(new OnCreateResourcesCallback() {
			@Override
			public void onCreateResourcesFinished() {
				try {
					BaseLiveWallpaperService.this.onCreateScene(new OnCreateSceneCallback() {
						@Override
						public void onCreateSceneFinished(final Scene pScene) {
							BaseLiveWallpaperService.this.mEngine.setScene(pScene);
							try {
								BaseLiveWallpaperService.this.onPopulateScene(pScene, new OnPopulateSceneCallback() {
									// The callback does nothing here, whereas AndEngine goes on to
									// its game-created step.
									@Override
									public void onPopulateSceneFinished() {
									}
								});
							} catch (final Exception e) {
								throw new RuntimeException(e);
							}
						}
					});
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	/**
	 * isPreview() and getDesiredMinimumWidth() are not called: the host may not answer them.
	 * Visibility is kept by the update loop being posted or not.
	 */
	protected class LiveWallpaperEngine extends WallpaperService.Engine implements Runnable {
		private final Handler mHandler = new Handler(Looper.getMainLooper());
		private boolean mGameCreated;
		private long mLastUpdate;
		private int mSurfaceWidth;
		private int mSurfaceHeight;

		@Override
		public void onSurfaceCreated(final SurfaceHolder pSurfaceHolder) {
			super.onSurfaceCreated(pSurfaceHolder);
			if (!this.mGameCreated) {
				this.mGameCreated = true;
				try {
					BaseLiveWallpaperService.this.onCreateGame();
				} catch (final Exception e) {
					throw new RuntimeException(e);
				}
			}
		}

		@Override
		public void onSurfaceChanged(final SurfaceHolder pSurfaceHolder, final int pFormat, final int pWidth, final int pHeight) {
			super.onSurfaceChanged(pSurfaceHolder, pFormat, pWidth, pHeight);
			this.mSurfaceWidth = pWidth;
			this.mSurfaceHeight = pHeight;
		}

		@Override
		public void onVisibilityChanged(final boolean pVisible) {
			this.mHandler.removeCallbacks(this);
			if (pVisible) {
				this.mLastUpdate = SystemClock.uptimeMillis();
				this.mHandler.postDelayed(this, UPDATE_INTERVAL_MS);
			}
		}

		@Override
		public void run() {
			final long now = SystemClock.uptimeMillis();
			final Scene scene = BaseLiveWallpaperService.this.mEngine.getScene();
			if (scene != null) {
				scene.onUpdate((now - this.mLastUpdate) / 1000f);
			}
			this.mLastUpdate = now;
			this.mHandler.postDelayed(this, UPDATE_INTERVAL_MS);
		}

		/** The camera is stretched over the whole surface, as FillResolutionPolicy does. */
		@Override
		public void onTouchEvent(final MotionEvent pMotionEvent) {
			final Scene scene = BaseLiveWallpaperService.this.mEngine.getScene();
			if (scene == null || this.mSurfaceWidth == 0 || this.mSurfaceHeight == 0) {
				return;
			}
			final Camera camera = BaseLiveWallpaperService.this.mEngine.getEngineOptions().getCamera();
			final float x = pMotionEvent.getX() * camera.getWidth() / this.mSurfaceWidth;
			final float y = pMotionEvent.getY() * camera.getHeight() / this.mSurfaceHeight;
			scene.onSceneTouchEvent(new TouchEvent(x, y, pMotionEvent.getActionMasked()));
		}
	}
}
