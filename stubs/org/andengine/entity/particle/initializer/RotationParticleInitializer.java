// Stand-in for AndEngine's RotationParticleInitializer.
package org.andengine.entity.particle.initializer;

public class RotationParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Only stored; AndEngine gives each particle a rotation within these bounds.
	 */
	protected final float mMinRotation, mMaxRotation;

	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
		this.mMinRotation = pMinRotation;
		this.mMaxRotation = pMaxRotation;
	}
}
