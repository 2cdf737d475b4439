// Stand-in for AndEngine's BlendFunctionParticleInitializer.
package org.andengine.entity.particle.initializer;

public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {
	/**
	 * Only stored; AndEngine sets each particle's blend function from these.
	 */
	protected final int mSourceBlendFunction, mDestinationBlendFunction;

	public BlendFunctionParticleInitializer(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}
}
