package it.melvivia.android.wallpaper.xmas.xit;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: plays the wallpaper picker's part and prints each top-level child of the
 * scene that turns visible or hidden, with the simulated second and its position.
 * mvn -q test -Dtest=WallpaperRun -Dseconds=60 -Dxit.CLOCK_ENAB=true
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperRun {
	private static final String[] KEYS = { XmasInTownConstants.SNOW_ENAB, XmasInTownConstants.FLY_ENAB, XmasInTownConstants.FIRE_ENAB, XmasInTownConstants.CLOCK_ENAB, XmasInTownConstants.SNOWMAN_ENAB };

	private static void print(double second, Entity child) {
		Class<?> type = child.getClass().isAnonymousClass() ? child.getClass().getSuperclass() : child.getClass();
		System.out.printf("%7.1f s  %-21s %-7s at (%.0f, %.0f)%n", second, type.getSimpleName(), child.isVisible() ? "shown" : "hidden", child.getX(), child.getY());
	}

	@Test
	public void run() {
		for (String key : KEYS) {
			String value = System.getProperty("xit." + key);
			if (value != null) WallpaperHost.setFlag(key, Boolean.parseBoolean(value));
		}
		Scene scene = new WallpaperHost().service.getEngine().getScene();
		boolean[] visible = new boolean[scene.getChildCount()];
		for (int i = 0; i < visible.length; i++) {
			visible[i] = scene.getChildByIndex(i).isVisible();
			if (visible[i]) print(0, scene.getChildByIndex(i));
		}
		int steps = (int) (Double.parseDouble(System.getProperty("seconds", "130")) * 10);
		for (int step = 1; step <= steps; step++) {
			WallpaperHost.passSeconds(0.1);
			for (int i = 0; i < visible.length; i++) {
				if (scene.getChildByIndex(i).isVisible() != visible[i]) {
					visible[i] = !visible[i];
					print(step / 10.0, scene.getChildByIndex(i));
				}
			}
		}
	}
}
