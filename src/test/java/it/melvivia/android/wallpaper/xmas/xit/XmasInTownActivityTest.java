/*
 * Drives the settings activity under Robolectric. It checks the five checkboxes' labels and
 * defaults, and that their states reach the shared preferences when the activity pauses, is left
 * with back, or stops. It checks that the states are read again on resume, and that a running
 * wallpaper follows them. prefs() opens the same file that WallpaperHost.setFlag writes, so the
 * activity, the wallpaper and the assertions all share one store.
 */
package it.melvivia.android.wallpaper.xmas.xit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class XmasInTownActivityTest {
	/**
	 * Paired by index with KEYS: box i is stored under KEYS[i], and the first test also pairs both
	 * arrays with its labels and defaults in this order.
	 */
	private static final int[] CHECKBOXES = { R.id.checkBoxSnow, R.id.checkBoxFlyChar, R.id.checkBoxFire, R.id.checkBoxClock, R.id.checkBoxSnowman };
	private static final String[] KEYS = { XmasInTownConstants.SNOW_ENAB, XmasInTownConstants.FLY_ENAB, XmasInTownConstants.FIRE_ENAB, XmasInTownConstants.CLOCK_ENAB, XmasInTownConstants.SNOWMAN_ENAB };

	/**
	 * Fetched anew on each call; Robolectric resets the application between tests, so each test
	 * starts with no stored keys, which the contains check below relies on.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(XmasInTownConstants.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
	}

	@Test
	public void showsFiveLabelledCheckboxesWithTheDefaults() {
		XmasInTownActivity activity = Robolectric.buildActivity(XmasInTownActivity.class).setup().get();
		String[] labels = { "Snow", "Flying characters", "Fireworks", "Clock", "Snowman" };
		boolean[] defaults = { true, true, false, false, false };
		// Index i walks four parallel arrays; the key is the failure message, so a wrong default
		// names its preference.
		for (int i = 0; i < 5; i++) {
			CheckBox box = (CheckBox) activity.findViewById(CHECKBOXES[i]);
			assertEquals(labels[i], box.getText().toString());
			assertEquals(KEYS[i], defaults[i], box.isChecked());
		}
	}

	@Test
	public void storesOnPauseBackAndStopAndRereadsOnResume() {
		ActivityController<XmasInTownActivity> controller = Robolectric.buildActivity(XmasInTownActivity.class).setup();
		XmasInTownActivity activity = controller.get();
		((CheckBox) activity.findViewById(R.id.checkBoxFire)).setChecked(true);
		// Ticking a box writes nothing by itself: the key stays absent until the activity pauses.
		assertFalse(prefs().contains(XmasInTownConstants.FIRE_ENAB));
		controller.pause();
		assertTrue(prefs().getBoolean(XmasInTownConstants.FIRE_ENAB, false));

		// Written directly to the preferences while the activity is paused; only a reread on
		// resume can tick the snowman box.
		prefs().edit().putBoolean(XmasInTownConstants.SNOWMAN_ENAB, true).commit();
		controller.resume();
		assertTrue(((CheckBox) activity.findViewById(R.id.checkBoxSnowman)).isChecked());

		((CheckBox) activity.findViewById(R.id.checkBoxSnow)).setChecked(false);
		// Back alone must store the unticked snow box, with no pause in between; the default true
		// passed to getBoolean makes a missing write fail.
		activity.onBackPressed();
		assertFalse(prefs().getBoolean(XmasInTownConstants.SNOW_ENAB, true));

		// Paused first, so the clock box, ticked afterwards, can reach the preferences only
		// through stop.
		controller.pause();
		((CheckBox) activity.findViewById(R.id.checkBoxClock)).setChecked(true);
		controller.stop();
		assertTrue(prefs().getBoolean(XmasInTownConstants.CLOCK_ENAB, false));
	}

	@Test
	public void theRunningWallpaperFollowsTheSettings() {
		// The wallpaper is started before the activity, so both run at once over the one
		// preferences file.
		WallpaperHost host = new WallpaperHost();
		ActivityController<XmasInTownActivity> controller = Robolectric.buildActivity(XmasInTownActivity.class).setup();
		XmasInTownActivity activity = controller.get();
		((CheckBox) activity.findViewById(R.id.checkBoxClock)).setChecked(true);
		((CheckBox) activity.findViewById(R.id.checkBoxSnow)).setChecked(false);
		controller.pause();
		// the clock at once, the snow within 2 s
		assertTrue(host.child(WallpaperHost.OROLOGIO).isVisible());
		assertTrue(host.child(WallpaperHost.NEVE[0]).isVisible());
		// Idling the main looper for 2 s is what lets the snow state change; without it the snow
		// would still be shown.
		WallpaperHost.passSeconds(2);
		assertFalse(host.child(WallpaperHost.NEVE[0]).isVisible());
	}
}
