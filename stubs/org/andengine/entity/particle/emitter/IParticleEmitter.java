// Stand-in for AndEngine's IParticleEmitter: where particles would be born.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
