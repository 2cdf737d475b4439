// Stand-in for AndEngine's IParticleModifier: how a particle would change over its life.
package org.andengine.entity.particle.modifier;

public interface IParticleModifier<T> {
}
