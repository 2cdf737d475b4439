// Stand-in for AndEngine's TouchEvent: a touch in scene coordinates, with MotionEvent's actions.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	protected final float mX, mY;
	protected final int mAction;

	public TouchEvent(final float pX, final float pY, final int pAction) {
		this.mX = pX;
		this.mY = pY;
		this.mAction = pAction;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public boolean isActionDown() {
		return this.mAction == MotionEvent.ACTION_DOWN;
	}
}
