// Stand-in for AndEngine's ColorParticleModifier.
package org.andengine.entity.particle.modifier;

public class ColorParticleModifier<T> implements IParticleModifier<T> {
	/**
	 * Only stored; AndEngine shifts each particle's colour from the first values to the second
	 * over this span of its life.
	 */
	protected final float mFromTime, mToTime;
	protected final float mFromRed, mToRed, mFromGreen, mToGreen, mFromBlue, mToBlue;

	public ColorParticleModifier(final float pFromTime, final float pToTime, final float pFromRed, final float pToRed, final float pFromGreen, final float pToGreen, final float pFromBlue, final float pToBlue) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromRed = pFromRed;
		this.mToRed = pToRed;
		this.mFromGreen = pFromGreen;
		this.mToGreen = pToGreen;
		this.mFromBlue = pFromBlue;
		this.mToBlue = pToBlue;
	}
}
