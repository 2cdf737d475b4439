/*
 * Checks the running wallpaper through WallpaperHost: the engine options and scene built at start,
 * the timing of snow, flyers, fireworks, clouds and snowman, and the clock's hands and touch. Each
 * test builds a fresh host and sets flags before or after it as the case needs. It then moves
 * simulated time with passSeconds and reads scene children by the index constants WallpaperHost
 * names. Where a result depends on the real date, today() makes the expected value follow the date
 * instead of a fixed answer.
 */
package it.melvivia.android.wallpaper.xmas.xit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static it.melvivia.android.wallpaper.xmas.xit.WallpaperHost.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.AlarmClock;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XmasInTownServiceTest {
	/**
	 * Labels each child for the order check: a particle system is "snow", a sprite is its size in
	 * pixels truncated to ints, anything else its simple class name, such as the SpriteGroup at
	 * FESTONE3.
	 */
	private static String describe(Entity entity) {
		if (entity instanceof SpriteParticleSystem) return "snow";
		if (entity instanceof Sprite) return (int) ((Sprite) entity).getWidth() + "x" + (int) ((Sprite) entity).getHeight();
		return entity.getClass().getSimpleName();
	}

	/**
	 * True when the local date is in the given month on any of the listed days; months are
	 * Calendar's zero-based constants such as Calendar.JANUARY. With no days it is false.
	 */
	private static boolean today(int month, int... days) {
		Calendar now = Calendar.getInstance();
		for (int day : days)
			if (now.get(Calendar.MONTH) == month && now.get(Calendar.DAY_OF_MONTH) == day) return true;
		return false;
	}

	/**
	 * A flyer or cloud counts as parked only if it is hidden and back exactly, with zero
	 * tolerance, at the given start coordinates.
	 */
	private static void assertHiddenAt(Entity entity, float x, float y) {
		assertFalse(entity.isVisible());
		assertEquals(x, entity.getX(), 0);
		assertEquals(y, entity.getY(), 0);
	}

	@Test
	public void startBuildsTheSceneFromTheAssetsInDepthOrder() {
		WallpaperHost host = new WallpaperHost();
		EngineOptions options = host.service.getEngine().getEngineOptions();
		Camera camera = options.getCamera();
		// The camera is the 544 x 819 scene that WallpaperHost.touch scales onto the 1080 x 1920
		// surface.
		assertEquals(544, camera.getWidth(), 0);
		assertEquals(819, camera.getHeight(), 0);
		assertEquals(ScreenOrientation.PORTRAIT_FIXED, options.getScreenOrientation());
		assertTrue(options.getResolutionPolicy() instanceof FillResolutionPolicy);

		// One label per top-level child, compared as a single string, so any added, removed or
		// reordered child fails here and would shift the index constants in WallpaperHost.
		List<String> order = new ArrayList<String>();
		for (int i = 0; i < host.service.getEngine().getScene().getChildCount(); i++)
			order.add(describe(host.child(i)));
		assertEquals("[341x160, 384x184, 401x681, snow, 112x112, 276x63, 67x199, 95x265, 95x265, 94x243, 544x819, snow, "
				+ "439x412, 50x200, 50x200, 544x819, 62x125, 76x76, 76x76, 76x76, 76x76, 76x76, 76x76, 76x76, 76x76, 76x76, 76x76, "
				+ "220x220, 199x307, snow, 69x438, 150x150, SpriteGroup, snow]", order.toString());

		// LUCEI1 to FESTONE_PORTA inclusive are twelve children, indices 17 to 28, and all must be
		// animating from the start.
		for (int i = LUCEI1; i <= FESTONE_PORTA; i++)
			assertTrue(((AnimatedSprite) host.child(i)).isAnimationRunning());
		// FESTONE3 is a group; its first child is the animated sprite checked.
		assertTrue(((AnimatedSprite) host.child(FESTONE3).getChildByIndex(0)).isAnimationRunning());

		Entity cimaBassa = host.child(CIMA_BASSA);
		WallpaperHost.passSeconds(1.75);
		float skew = cimaBassa.getSkewX();
		// Sampled at 1.75 s, a sixth of the 10.5 s loop; 3.5 s later, at 5.25 s, half the loop,
		// the skew must have dropped by more than 0.5.
		assertTrue(skew > 0.5f && skew < 1.8f);
		WallpaperHost.passSeconds(3.5);
		assertTrue(cimaBassa.getSkewX() < skew - 0.5f);
		// the same again one 10.5 s loop later
		WallpaperHost.passSeconds(7);
		assertEquals(skew, cimaBassa.getSkewX(), 0.1f);
	}

	@Test
	public void snowHidesWithin2SecondsWhenOffAndShowsAgainWhenOn() {
		WallpaperHost host = new WallpaperHost();
		// 2.5 s pass before the flag changes, and each change then gets 2 s to take effect.
		WallpaperHost.passSeconds(2.5);
		for (int i : NEVE) assertTrue(host.child(i).isVisible());

		WallpaperHost.setFlag(XmasInTownConstants.SNOW_ENAB, false);
		WallpaperHost.passSeconds(2);
		for (int i : NEVE) {
			SpriteParticleSystem neve = (SpriteParticleSystem) host.child(i);
			assertFalse(neve.isVisible());
			// Being hidden is not enough: spawning must be off too, for all four systems.
			assertFalse(neve.isParticlesSpawnEnabled());
		}

		WallpaperHost.setFlag(XmasInTownConstants.SNOW_ENAB, true);
		WallpaperHost.passSeconds(2);
		for (int i : NEVE) assertTrue(host.child(i).isVisible());
	}

	@Test
	public void eachSnowfallTogglesOnlyOnItsOwnTimer() {
		WallpaperHost host = new WallpaperHost();
		// Expected period in seconds of each snowfall's on-off timer, in NEVE order.
		int[] timers = { 60, 30, 40, 30 };
		boolean[] spawning = { true, true, true, true };
		boolean[] toggled = new boolean[4];
		// sampled half way between whole seconds, when a timer that is due has surely run
		WallpaperHost.passSeconds(0.5);
		for (int second = 1; second <= 1200; second++) {
			WallpaperHost.passSeconds(1);
			for (int n = 0; n < 4; n++) {
				boolean now = ((SpriteParticleSystem) host.child(NEVE[n])).isParticlesSpawnEnabled();
				if (now != spawning[n]) {
					// A change of system n may fall only on a whole multiple of timers[n]: a
					// toggle at 60 s shows in the sample at 60.5 s, when second is 60, and 60 % 60
					// is 0.
					assertEquals("snowfall " + n + " at " + second + " s", 0, second % timers[n]);
					toggled[n] = true;
				}
				spawning[n] = now;
			}
		}
		// 1200 s is a multiple of 60, 30 and 40, so each timer has had whole periods to fire at
		// least once.
		for (int n = 0; n < 4; n++) assertTrue("snowfall " + n, toggled[n]);
	}

	@Test
	public void flyersCrossAndAreParkedWhenTheirFlightEnds() {
		WallpaperHost host = new WallpaperHost();
		Entity befana = host.child(BEFANA);
		Entity babboNatale = host.child(BNATALE);
		// Befana is visible at 15.5 s and moving left; by 21.5 s her flight must be over and she
		// must be parked at her start point.
		WallpaperHost.passSeconds(15.5);
		assertTrue(befana.isVisible());
		float x = befana.getX();
		WallpaperHost.passSeconds(1);
		assertTrue(befana.getX() < x);
		WallpaperHost.passSeconds(5);
		assertHiddenAt(befana, XmasInTownConstants.BEFANA_START_POSX, XmasInTownConstants.BEFANA_START_POSY);

		// Babbo Natale is checked at 25.5 s. He moves right instead and must be parked again by
		// 39.5 s.
		WallpaperHost.passSeconds(4);
		assertTrue(babboNatale.isVisible());
		x = babboNatale.getX();
		WallpaperHost.passSeconds(1);
		assertTrue(babboNatale.getX() > x);
		WallpaperHost.passSeconds(13);
		assertHiddenAt(babboNatale, XmasInTownConstants.BNATALE_START_POSX, XmasInTownConstants.BNATALE_START_POSY);
	}

	@Test
	public void withFlyingOffTheyFlyOnlyOnTheirDays() {
		// Set before the host is built, so the wallpaper starts with flying off.
		WallpaperHost.setFlag(XmasInTownConstants.FLY_ENAB, false);
		WallpaperHost host = new WallpaperHost();
		WallpaperHost.passSeconds(15.5);
		// With flying off, the date decides: Befana shows at 15.5 s only on 5 or 6 January, Babbo
		// Natale at 25.5 s only on 24 to 26 December.
		assertEquals(today(Calendar.JANUARY, 5, 6), host.child(BEFANA).isVisible());
		WallpaperHost.passSeconds(10);
		assertEquals(today(Calendar.DECEMBER, 24, 25, 26), host.child(BNATALE).isVisible());
	}

	@Test
	public void fireworksShowEvery16Point8SecondsWhenOnAndStopWhenOffButOnNewYearsDay() {
		WallpaperHost.setFlag(XmasInTownConstants.FIRE_ENAB, true);
		WallpaperHost host = new WallpaperHost();
		AnimatedSprite capodanno = (AnimatedSprite) host.child(CAPODANNO);
		// Not shown at 16.5 s but shown and animating at 17 s, around the first show at 16.8 s.
		WallpaperHost.passSeconds(16.5);
		assertFalse(capodanno.isVisible());
		WallpaperHost.passSeconds(0.5);
		assertTrue(capodanno.isVisible());
		assertTrue(capodanno.isAnimationRunning());

		WallpaperHost.setFlag(XmasInTownConstants.FIRE_ENAB, false);
		// One full 16.8 s period after the flag goes off, so the next fireworks run has seen the
		// new value.
		WallpaperHost.passSeconds(16.8);
		// on 1 January they show again; on every other day they are stopped and hidden
		assertEquals(today(Calendar.JANUARY, 1), capodanno.isVisible());
		assertEquals(today(Calendar.JANUARY, 1), capodanno.isAnimationRunning());
	}

	@Test
	public void cloudsEnterFromBothSidesHoldAndReturnToTheirStart() {
		WallpaperHost host = new WallpaperHost();
		Entity nuvola = host.child(NUVOLA);
		Entity nuvola2 = host.child(NUVOLA2);
		// Both clouds are still hidden at 119 s and visible, on their way in, at 129 s.
		WallpaperHost.passSeconds(119);
		assertFalse(nuvola.isVisible());
		assertFalse(nuvola2.isVisible());
		WallpaperHost.passSeconds(10);
		assertTrue(nuvola.isVisible());
		assertTrue(nuvola2.isVisible());
		// Cloud one stops at a tenth of the camera width, 54.4, coming in from NUVOLA_START_POSX;
		// cloud two stops 100 further right, at 154.4, and comes from the right, starting left of
		// 644.
		float stop = XmasInTownService.CAMERA_WIDTH * 0.1f;
		assertTrue(nuvola.getX() > XmasInTownConstants.NUVOLA_START_POSX && nuvola.getX() < stop);
		assertTrue(nuvola2.getX() > stop + 100 && nuvola2.getX() < XmasInTownService.CAMERA_WIDTH + 100);
		// 40 s in, 30 s held
		WallpaperHost.passSeconds(45);
		// At 174 s both rest exactly at their stops, within 0.01.
		assertEquals(stop, nuvola.getX(), 0.01f);
		assertEquals(stop + 100, nuvola2.getX(), 0.01f);
		// At 231 s both are hidden and back at the same start point.
		WallpaperHost.passSeconds(57);
		for (Entity cloud : new Entity[] { nuvola, nuvola2 })
			assertHiddenAt(cloud, XmasInTownConstants.NUVOLA_START_POSX, XmasInTownConstants.NUVOLA_START_POSY);
	}

	@Test
	public void snowmanPlaysARandomAnimationEvery10SecondsAndWalksBack() {
		WallpaperHost.setFlag(XmasInTownConstants.SNOWMAN_ENAB, true);
		WallpaperHost host = new WallpaperHost();
		AnimatedSprite pupazzo = (AnimatedSprite) host.child(PUPAZZO);
		// The first animation played is PUPAZZO_ARRAY_FRAME_3, so the current tile is that array's
		// first frame.
		assertTrue(pupazzo.isAnimationRunning());
		assertEquals(XmasInTownConstants.PUPAZZO_ARRAY_FRAME_3[0], pupazzo.getCurrentTileIndex());
		Set<Integer> firstTiles = new HashSet<Integer>();
		boolean walked = false;
		// Forty 10 s rounds. 2 s into a round, a position left of the start counts as a walk. At
		// the round's end it must be animating, exactly at its start, and its tile is collected.
		for (int tick = 1; tick <= 40; tick++) {
			WallpaperHost.passSeconds(2);
			walked |= pupazzo.getX() < XmasInTownConstants.PUPAZZO_START_POSX;
			WallpaperHost.passSeconds(8);
			firstTiles.add(pupazzo.getCurrentTileIndex());
			assertTrue(pupazzo.isAnimationRunning());
			assertEquals(XmasInTownConstants.PUPAZZO_START_POSX, pupazzo.getX(), 0);
			assertEquals(XmasInTownConstants.PUPAZZO_START_POSY, pupazzo.getY(), 0);
		}
		assertTrue(walked);
		// More than one distinct tile over 40 rounds shows the animation choice varies.
		assertTrue(firstTiles.size() > 1);
	}

	@Test
	public void snowmanSwitchedOffStopsOnItsFirstFrameAtOnce() {
		WallpaperHost.setFlag(XmasInTownConstants.SNOWMAN_ENAB, true);
		WallpaperHost host = new WallpaperHost();
		AnimatedSprite pupazzo = (AnimatedSprite) host.child(PUPAZZO);
		// No time passes after switching off: the stop and the reset to tile 0 must follow the
		// flag change itself.
		WallpaperHost.setFlag(XmasInTownConstants.SNOWMAN_ENAB, false);
		assertFalse(pupazzo.isAnimationRunning());
		assertEquals(0, pupazzo.getCurrentTileIndex());
		// 30 s, three 10 s periods, must bring no restart.
		WallpaperHost.passSeconds(30);
		assertFalse(pupazzo.isAnimationRunning());
	}

	@Test
	public void touchingTheSnowmanStopsItWhenRunningAndStartsItWhenStill() {
		WallpaperHost.setFlag(XmasInTownConstants.SNOWMAN_ENAB, true);
		WallpaperHost host = new WallpaperHost();
		AnimatedSprite pupazzo = (AnimatedSprite) host.child(PUPAZZO);
		// The sprite's centre in scene coordinates, which touch scales to the surface.
		float x = pupazzo.getX() + pupazzo.getWidth() / 2, y = pupazzo.getY() + pupazzo.getHeight() / 2;
		// The first tap on the running snowman stops it on tile 0; the second tap restarts it.
		host.touch(x, y);
		assertFalse(pupazzo.isAnimationRunning());
		assertEquals(0, pupazzo.getCurrentTileIndex());
		host.touch(x, y);
		assertTrue(pupazzo.isAnimationRunning());
	}

	@Test
	public void clockShowsTheCurrentTimeAndOpensTheAlarmClock() {
		WallpaperHost.setFlag(XmasInTownConstants.CLOCK_ENAB, true);
		WallpaperHost host = new WallpaperHost();
		// out of place, for the next second's update to set right
		host.child(LANCETTA_ORE).setRotation(-1);
		host.child(LANCETTA_MINUTI).setRotation(-1);
		WallpaperHost.passSeconds(1.1);
		Calendar now = Calendar.getInstance();
		for (int i = OROLOGIO; i <= LANCETTA_MINUTI; i++) assertTrue(host.child(i).isVisible());
		// Hour hand: 30 degrees per hour of the 12-hour HOUR field plus 0.5 per minute, so 3:20
		// gives 90 + 10 = 100. The minute hand turns 6 per minute, 120 at 20.
		assertEquals(now.get(Calendar.HOUR) * 30 + now.get(Calendar.MINUTE) * 0.5f, host.child(LANCETTA_ORE).getRotation(), 0);
		assertEquals(now.get(Calendar.MINUTE) * 6f, host.child(LANCETTA_MINUTI).getRotation(), 0);

		Sprite orologio = (Sprite) host.child(OROLOGIO);
		// Tapping the clock's centre must start an activity with ACTION_SHOW_ALARMS, read back
		// from Robolectric's record of started activities.
		host.touch(orologio.getX() + orologio.getWidth() / 2, orologio.getY() + orologio.getHeight() / 2);
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlarmClock.ACTION_SHOW_ALARMS, started.getAction());
	}

	@Test
	public void clockSwitchedWhileRunningShowsAndHidesAtOnce() {
		WallpaperHost host = new WallpaperHost();
		// No time passes between each flag change and its check, so the clock and both hands must
		// show or hide on the preference write itself.
		for (int i = OROLOGIO; i <= LANCETTA_MINUTI; i++) assertFalse(host.child(i).isVisible());
		WallpaperHost.setFlag(XmasInTownConstants.CLOCK_ENAB, true);
		for (int i = OROLOGIO; i <= LANCETTA_MINUTI; i++) assertTrue(host.child(i).isVisible());
		WallpaperHost.setFlag(XmasInTownConstants.CLOCK_ENAB, false);
		for (int i = OROLOGIO; i <= LANCETTA_MINUTI; i++) assertFalse(host.child(i).isVisible());
	}
}
