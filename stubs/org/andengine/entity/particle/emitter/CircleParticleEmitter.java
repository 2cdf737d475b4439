// Stand-in for AndEngine's CircleParticleEmitter: particles would be born inside an ellipse.
package org.andengine.entity.particle.emitter;

public class CircleParticleEmitter implements IParticleEmitter {
	protected final float mCenterX, mCenterY, mRadiusX, mRadiusY;

	public CircleParticleEmitter(final float pCenterX, final float pCenterY, final float pRadiusX, final float pRadiusY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
		this.mRadiusX = pRadiusX;
		this.mRadiusY = pRadiusY;
	}
}
