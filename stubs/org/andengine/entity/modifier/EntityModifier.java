// Stand-in for AndEngine's entity modifiers' base: runs for its duration, sets the value for the
// eased share of time passed and calls onModifierFinished once at the end.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier {
	protected final float mDuration;
	protected final IEaseFunction mEaseFunction;
	protected float mSecondsElapsed;
	protected boolean mFinished;

	public EntityModifier(final float pDuration, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mEaseFunction = pEaseFunction;
	}

	public boolean isFinished() {
		return this.mFinished;
	}

	public void reset() {
		this.mSecondsElapsed = 0;
		this.mFinished = false;
	}

	/**
	 * @return the seconds this modifier used up, at most what it had left.
	 */
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		final float secondsLeft = this.mDuration - this.mSecondsElapsed;
		if (pSecondsElapsed < secondsLeft) {
			this.mSecondsElapsed += pSecondsElapsed;
			this.onSetValue(pItem, this.mEaseFunction == null ? this.mSecondsElapsed / this.mDuration : this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration));
			return pSecondsElapsed;
		}
		this.mSecondsElapsed = this.mDuration;
		this.onSetValue(pItem, 1);
		this.mFinished = true;
		this.onModifierFinished(pItem);
		return secondsLeft;
	}

	protected void onSetValue(final IEntity pItem, final float pPercentage) {
	}

	protected void onModifierFinished(final IEntity pItem) {
	}
}
