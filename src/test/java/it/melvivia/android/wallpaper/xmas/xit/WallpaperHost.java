package it.melvivia.android.wallpaper.xmas.xit;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the wallpaper system's part: stores flags as the settings screen does, starts the service,
 * gives its engine a 1080 x 1920 surface, shows it, passes touches and lets time pass.
 */
class WallpaperHost {
	static final int SURFACE_WIDTH = 1080;
	static final int SURFACE_HEIGHT = 1920;
	// Top-level children of the scene, in initScene's depth order
	static final int NUVOLA = 0, NUVOLA2 = 1, CAPODANNO = 2, BEFANA = 4, BNATALE = 5, CIMA_BASSA = 6;
	static final int OROLOGIO = 12, LANCETTA_ORE = 13, LANCETTA_MINUTI = 14, LUCEI1 = 17, FESTONE_PORTA = 28;
	static final int PUPAZZO = 31, FESTONE3 = 32;
	static final int[] NEVE = { 3, 11, 29, 33 };

	final XmasInTownService service;
	final WallpaperService.Engine engine;

	WallpaperHost() {
		service = Robolectric.setupService(XmasInTownService.class);
		engine = service.onCreateEngine();
		engine.onSurfaceCreated(engine.getSurfaceHolder());
		engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, SURFACE_WIDTH, SURFACE_HEIGHT);
		engine.onVisibilityChanged(true);
	}

	static void setFlag(String key, boolean value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(XmasInTownConstants.SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
	}

	static void passSeconds(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	Entity child(int index) {
		return service.getEngine().getScene().getChildByIndex(index);
	}

	/** A tap, press and release, at a point of the 544 x 819 scene, made on the surface. */
	void touch(float sceneX, float sceneY) {
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, sceneX * SURFACE_WIDTH / XmasInTownService.CAMERA_WIDTH, sceneY * SURFACE_HEIGHT / XmasInTownService.CAMERA_HEIGHT, 0);
			engine.onTouchEvent(event);
			event.recycle();
		}
	}
}
