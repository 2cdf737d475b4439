// Stand-in for AndEngine's EaseSineInOut: slow at both ends, fastest half way.
package org.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {
	private static EaseSineInOut INSTANCE;

	public static EaseSineInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseSineInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return (float) (0.5 - 0.5 * Math.cos(Math.PI * pSecondsElapsed / pDuration));
	}
}
