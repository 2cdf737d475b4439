// Stand-in for AndEngine's ScaleParticleModifier.
package org.andengine.entity.particle.modifier;

public class ScaleParticleModifier<T> implements IParticleModifier<T> {
	/**
	 * Only stored; AndEngine scales each particle over this span of its life.
	 */
	protected final float mFromTime, mToTime, mFromScale, mToScale;

	public ScaleParticleModifier(final float pFromTime, final float pToTime, final float pFromScale, final float pToScale) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromScale = pFromScale;
		this.mToScale = pToScale;
	}
}
