// Stand-in for AndEngine's ColorParticleInitializer.
package org.andengine.entity.particle.initializer;

public class ColorParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Only stored; AndEngine tints each new particle with this colour.
	 */
	protected final float mRed, mGreen, mBlue;

	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}
}
