package it.melvivia.android.wallpaper.xmas.xit.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;

import java.util.Calendar;

/**
 * Angles of the clock hands for the current local time, clockwise from 12, and the intent that
 * opens the device's alarm clock when the clock face is touched.
 */
public class ClockUtil {

	// 30 gradi per ora sul quadrante di 12 ore, piu' mezzo grado al minuto
	public static float rotazioneOre() {
		Calendar rightNow = Calendar.getInstance();
		return rightNow.get(Calendar.HOUR) * 30f + rightNow.get(Calendar.MINUTE) * 0.5f;
	}

	// 6 gradi al minuto
	public static float rotazioneMinuti() {
		return Calendar.getInstance().get(Calendar.MINUTE) * 6f;
	}

	/**
	 * Sent from the wallpaper service, so the activity starts as a new task.
	 */
	public static PendingIntent alarmIntent(Context context) {
		Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
	}
}
