/*
 * Holds the shared numbers that tune the wallpaper's animated scene, plus the preference file name
 * and keys that the settings screen reads and writes.
 */
package it.melvivia.android.wallpaper.xmas.xit;

public class XmasInTownConstants {
	// Parametri per l'algoritmo della neve
		public static final float RATE_MIN = 8;
		public static final float RATE_MAX = 12;
		public static final int PARTICLES_MAX = 150;
		
	//Posizione iniziale sprite voli
		public static final float LANCETTE_CENTER_X = 160;  
		public static final float LANCETTE_CENTER_Y = 392;	
		public static final float NUVOLA_START_POSX = -350; 
		public static final float	NUVOLA_START_POSY = 60;  
		/**
		 * BEFANA_START_POSX is also where that sprite's flight ends, and the pair gives its hidden
		 * rest position after each flight.
		 */
		public static final float	BEFANA_START_POSX = -100; 
		public static final float	BEFANA_START_POSY = -100;  
		/**
		 * BNATALE_START_POSX lies far past the left edge, so each 14-second flight starts with a
		 * stretch off screen.
		 */
		public static final float	BNATALE_START_POSX =-1200;
		public static final float	BNATALE_START_POSY = -100;
		public static final float	BNATALE_SCALE = 0.9f;
		public static final float	BEFANA_SCALE = 0.8f;
		public static final float	OROLOGIO_SCALE = 0.4f;
		public static final float	OROLOGIO_POSX = -10;
		public static final float	OROLOGIO_POSY  = 250;
		public static final float	PUPAZZO_START_POSX = 20;
		public static final float PUPAZZO_START_POSY = 570;
		public static final float	PUPAZZO_SCALE = 1.5f;

		
	// Animazioni Pupazzo di Neve
		// Animazione 1
		public static final long[] PUPAZZO_ARRAY_ANIMAZIONI_1 = new long[]{200,200,200,200};
		public static final int[] 	PUPAZZO_ARRAY_FRAME_1 = new int[]{0,1,2,3};
		// Animazione 2
		public static final long[] PUPAZZO_ARRAY_ANIMAZIONI_2 = new long[]{200,200,200,200};
		public static final int[] 	PUPAZZO_ARRAY_FRAME_2 = new int[]{4,5,6,7};
		// Animazione 3
		public static final long[] PUPAZZO_ARRAY_ANIMAZIONI_3 = new long[]{300,300,300,300};
		public static final int[] 	PUPAZZO_ARRAY_FRAME_3 = new int[]{8,9,10,11};
		// Animazione 4
		public static final long[] PUPAZZO_ARRAY_ANIMAZIONI_4 = new long[]{200,200,200,200};
		public static final int[] 	PUPAZZO_ARRAY_FRAME_4 = new int[]{12,13,14,15};
		
	// User Preferences 
	public static final String SHARED_PREFS_NAME = "xitsettings";
	public static final String SNOW_ENAB = "SNOW_ENAB";
	public static final String FLY_ENAB = "FLY_ENAB";
	public static final String FIRE_ENAB = "FIRE_ENAB";
	public static final String CLOCK_ENAB = "CLOCK_ENAB";
	public static final String SNOWMAN_ENAB = "SNOWMAN_ENAB";
}
