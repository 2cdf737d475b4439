// Stand-in for AndEngine's VelocityParticleInitializer.
package org.andengine.entity.particle.initializer;

public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Only stored; AndEngine gives each new particle a velocity within these ranges.
	 */
	protected final float mMinVelocityX, mMaxVelocityX, mMinVelocityY, mMaxVelocityY;

	public VelocityParticleInitializer(final float pMinVelocityX, final float pMaxVelocityX, final float pMinVelocityY, final float pMaxVelocityY) {
		this.mMinVelocityX = pMinVelocityX;
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMinVelocityY = pMinVelocityY;
		this.mMaxVelocityY = pMaxVelocityY;
	}
}
