// Stand-in for AndEngine's PointParticleEmitter: particles would be born at one point.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter implements IParticleEmitter {
	protected final float mCenterX, mCenterY;

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}
}
