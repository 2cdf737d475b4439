// Stand-in for AndEngine's AccelerationParticleInitializer.
package org.andengine.entity.particle.initializer;

public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Only stored; AndEngine sets each new particle's acceleration from these.
	 */
	protected final float mAccelerationX, mAccelerationY;

	public AccelerationParticleInitializer(final float pAccelerationX, final float pAccelerationY) {
		this.mAccelerationX = pAccelerationX;
		this.mAccelerationY = pAccelerationY;
	}
}
