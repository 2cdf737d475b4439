// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	protected final EntityModifier[] mEntityModifiers;

	public SequenceEntityModifier(final EntityModifier... pEntityModifiers) {
		super(0, null);
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public void reset() {
		super.reset();
		for (final EntityModifier entityModifier : this.mEntityModifiers) {
			entityModifier.reset();
		}
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		float secondsLeft = pSecondsElapsed;
		for (final EntityModifier entityModifier : this.mEntityModifiers) {
			secondsLeft -= entityModifier.onUpdate(secondsLeft, pItem);
			if (!entityModifier.isFinished()) {
				return pSecondsElapsed - secondsLeft;
			}
		}
		this.mFinished = true;
		this.onModifierFinished(pItem);
		return pSecondsElapsed - secondsLeft;
	}
}
