// Stand-in for AndEngine's ExpireParticleInitializer, in the package the wallpaper imports it from.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	protected final float mLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		this.mLifeTime = pLifeTime;
	}
}
