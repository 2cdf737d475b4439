// Stand-in for AndEngine's SpriteParticleSystem: keeps its emitter, rates, initializers, modifiers
// and whether it spawns. No particles are simulated or drawn.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Initializers and modifiers are only stored here; in AndEngine each new particle gets the
 * initializers and each update runs the modifiers.
 */
public class SpriteParticleSystem extends Entity {
	protected final IParticleEmitter mParticleEmitter;
	protected final float mRateMinimum, mRateMaximum;
	protected final int mParticlesMaximum;
	protected final ITextureRegion mTextureRegion;
	protected final ArrayList<IParticleInitializer<Sprite>> mParticleInitializers = new ArrayList<IParticleInitializer<Sprite>>();
	protected final ArrayList<IParticleModifier<Sprite>> mParticleModifiers = new ArrayList<IParticleModifier<Sprite>>();
	protected boolean mParticlesSpawnEnabled = true;

	/**
	 * The buffer manager is dropped; in AndEngine it backs the particle sprites, which this stub
	 * never makes.
	 */
	public SpriteParticleSystem(final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(0, 0);
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
	}

	public IParticleEmitter getParticleEmitter() {
		return this.mParticleEmitter;
	}

	public void addParticleInitializer(final IParticleInitializer<Sprite> pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<Sprite> pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	public boolean isParticlesSpawnEnabled() {
		return this.mParticlesSpawnEnabled;
	}

	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		// In AndEngine, turning this off stops new particles while live ones run out; here only
		// the flag changes.
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}
}
