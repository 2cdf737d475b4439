/*
 * An animated sprite paired with a small glowing particle system at the point where it is built;
 * attachToScene adds both to a scene.
 */
package it.melvivia.android.wallpaper.xmas.xit.components;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import javax.microedition.khronos.opengles.GL10;

public class Luce extends AnimatedSprite {
	
	protected ITextureRegion lightColorTextureRegion;
	protected SpriteParticleSystem particleLight;
	
	public Luce(float pX, float pY, ITiledTextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,ITextureRegion pLightColorTextureRegion) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);	
		
		this.lightColorTextureRegion = pLightColorTextureRegion;
		
		// Particle System
		particleLight = new SpriteParticleSystem(new PointParticleEmitter(pX, pY), 1, 2, 6, lightColorTextureRegion, this.getVertexBufferObjectManager());
		// The system emits 1 to 2 particles a second at (pX, pY), with at most 6 alive at once;
		// blending GL_SRC_ALPHA with GL_ONE adds each particle's colour to what lies beneath, so
		// overlapping particles brighten.
		particleLight.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		// Particles live 20 seconds, so the 6-particle cap is reached within 3 to 6 seconds and
		// from then on the cap sets the count.
		particleLight.addParticleInitializer(new ExpireParticleInitializer<Sprite>(20));
						
		// Over its life each particle grows from scale 0.5 to 1.5 in the first 5 seconds and
		// shrinks back over the last 15, while its red rises from 0.5 to 1 with green and blue at
		// 0, and alpha rises from 0.5 to 1.
		particleLight.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 5, 0.5f, 1.5f));					
		particleLight.addParticleModifier(new ScaleParticleModifier<Sprite>(5, 20, 1.5f, 0.5f));					
		particleLight.addParticleModifier(new ColorParticleModifier<Sprite>(0, 20, 0.5f, 1f, 0, 0, 0, 0));
		particleLight.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 20, 0.5f, 1f));
	}

	/**
	 * The particle system is attached to the scene and not to the sprite, so moving the sprite
	 * later leaves the emitter where it was.
	 */
	public void attachToScene(Scene pScene){
		pScene.attachChild(this);
		pScene.attachChild(particleLight);
	}
}
