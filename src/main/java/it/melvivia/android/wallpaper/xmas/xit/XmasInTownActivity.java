/*
 * Shows a settings screen with five check boxes, one per wallpaper feature, and keeps them in step
 * with boolean entries in a private SharedPreferences file. Each box's listener copies its state
 * into a matching field. readPrefs fills the fields from storage, updateViews pushes the fields
 * into the boxes, and writePrefs saves the fields back. The fields are the one copy that these
 * steps share, so the boxes are loaded on create and resume and saved on back, pause and stop.
 */
package it.melvivia.android.wallpaper.xmas.xit;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class XmasInTownActivity extends Activity {
	// Views
	
		protected CheckBox checkSnow ;
		protected CheckBox checkFlyChar;
		protected CheckBox checkFire;
		protected CheckBox checkClock ;
		protected CheckBox checkSnowMan;
		
	// Context	
		protected Context context;
	// User prefs
		protected boolean enabSnow;
		protected boolean enabFlyChar;
		protected boolean enabFire;
		protected boolean enabClock;
		protected boolean enabSnowMan;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.prefs);
		
		// Context
		context = getBaseContext();
		
		// Views ref
		checkSnow = findViewById(R.id.checkBoxSnow);
		// The listeners are set before updateViews runs, so from then on each field follows its
		// box; setChecked fires a listener only when the box's state changes, and the listener
		// then stores the value the field already holds.
		checkSnow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				enabSnow = isChecked;
			}
		});
		
		checkFlyChar = findViewById(R.id.checkBoxFlyChar);
		checkFlyChar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				enabFlyChar = isChecked;				
			}
		});
		
		checkFire = findViewById(R.id.checkBoxFire);
		checkFire.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				enabFire = isChecked;				
			}
		});
		
		checkClock = findViewById(R.id.checkBoxClock);
		checkClock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				enabClock = isChecked;		
			}
		});
		
		checkSnowMan = findViewById(R.id.checkBoxSnowman);
		checkSnowMan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				enabSnowMan = isChecked;
			}
		});
		
		// Read User Prefs
		readPrefs();
		
		updateViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Reloads the stored values each time the screen returns to the foreground, so the boxes
		// show what is saved.
		readPrefs();
		updateViews();
		
	}
	
	@Override
	public void onBackPressed() {
		// Saves before the default back handling finishes the activity; onPause and onStop then
		// save the same values again.
		writePrefs();
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		writePrefs();
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		writePrefs();
		super.onStop();
	}

	private void readPrefs(){
		// Read user prefs
		SharedPreferences settings = getSharedPreferences(XmasInTownConstants.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		// Defaults apply when a key is absent, as on first run: snow and the flying characters
		// start on, while fire, clock and snowman start off.
		enabSnow = settings.getBoolean(XmasInTownConstants.SNOW_ENAB, true);
		enabFlyChar = settings.getBoolean(XmasInTownConstants.FLY_ENAB, true);
		enabFire = settings.getBoolean(XmasInTownConstants.FIRE_ENAB, false);
		enabClock = settings.getBoolean(XmasInTownConstants.CLOCK_ENAB, false);
		enabSnowMan = settings.getBoolean(XmasInTownConstants.SNOWMAN_ENAB, false);
		
	}
	
	private void writePrefs(){
		// Write user prefs
		SharedPreferences settings = getSharedPreferences(XmasInTownConstants.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean(XmasInTownConstants.SNOW_ENAB, enabSnow);
		editor.putBoolean(XmasInTownConstants.FLY_ENAB, enabFlyChar);
		editor.putBoolean(XmasInTownConstants.FIRE_ENAB, enabFire);
		editor.putBoolean(XmasInTownConstants.CLOCK_ENAB, enabClock);
		editor.putBoolean(XmasInTownConstants.SNOWMAN_ENAB, enabSnowMan);
		// commit writes to storage before it returns, so the values are saved before the lifecycle
		// call goes on.
		editor.commit();		
	}
	
	private void updateViews(){
		// Must run after readPrefs; before that, the fields hold only Java's default of false.
		checkSnow.setChecked(enabSnow);
		checkFlyChar.setChecked(enabFlyChar);
		checkFire.setChecked(enabFire);
		checkClock.setChecked(enabClock);
		checkSnowMan.setChecked(enabSnowMan);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	
}
