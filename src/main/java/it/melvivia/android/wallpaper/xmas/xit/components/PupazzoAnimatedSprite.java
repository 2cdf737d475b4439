/*
 * An animated sprite that, on each touch, either starts one of four looping frame animations
 * picked at random or stops the one that is running. One of the four also walks the sprite out to
 * x -100 and back to its start.
 */
package it.melvivia.android.wallpaper.xmas.xit.components;

import it.melvivia.android.wallpaper.xmas.xit.XmasInTownConstants;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PupazzoAnimatedSprite extends AnimatedSprite {

	public PupazzoAnimatedSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,boolean animated) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		
		// With animated false the sprite starts still and shows its first tile until it is first
		// touched.
		if(animated) this.animate(XmasInTownConstants.PUPAZZO_ARRAY_ANIMAZIONI_3,XmasInTownConstants.PUPAZZO_ARRAY_FRAME_3);
		
	}

	public void randomAnimation(){
		// Math.random() is in [0, 1), so caso is 0, 1, 2 or 3, each about equally likely.
		int caso = (int) (Math.random() * 4);
		switch (caso) {
		case 0:
			// Animation 1 keeps looping frames 0 to 3 at 200 ms each while the walk below runs,
			// and after it ends.
			this.animate(XmasInTownConstants.PUPAZZO_ARRAY_ANIMAZIONI_1,XmasInTownConstants.PUPAZZO_ARRAY_FRAME_1);
			// Walks from PUPAZZO_START_POSX to x -100 in 4 s, then back.
			MoveModifier m = new MoveModifier(4, XmasInTownConstants.PUPAZZO_START_POSX, -100, XmasInTownConstants.PUPAZZO_START_POSY, XmasInTownConstants.PUPAZZO_START_POSY){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					// The return leg is registered only when the outward leg ends, so the two legs
					// run one after the other, 8 seconds in all.
					PupazzoAnimatedSprite.this.registerEntityModifier(new MoveModifier(4, -100, XmasInTownConstants.PUPAZZO_START_POSX, XmasInTownConstants.PUPAZZO_START_POSY, XmasInTownConstants.PUPAZZO_START_POSY){
						@Override
						protected void onModifierFinished(IEntity pItem) {
							// Ends the walk exactly at the start point.
							PupazzoAnimatedSprite.this.setPosition(XmasInTownConstants.PUPAZZO_START_POSX, XmasInTownConstants.PUPAZZO_START_POSY);
							super.onModifierFinished(pItem);
						}
					});
				}
			};
			this.registerEntityModifier(m);
			

			break;
		case 1:
			// Cases 1 to 3 change only the frames; the sprite stays where it is.
			this.animate(XmasInTownConstants.PUPAZZO_ARRAY_ANIMAZIONI_2,XmasInTownConstants.PUPAZZO_ARRAY_FRAME_2);
			break;
		case 2:
			this.animate(XmasInTownConstants.PUPAZZO_ARRAY_ANIMAZIONI_3,XmasInTownConstants.PUPAZZO_ARRAY_FRAME_3);
			break;	
		case 3:
			this.animate(XmasInTownConstants.PUPAZZO_ARRAY_ANIMAZIONI_4,XmasInTownConstants.PUPAZZO_ARRAY_FRAME_4);
			break;				
		default:
			this.animate(XmasInTownConstants.PUPAZZO_ARRAY_ANIMAZIONI_1,XmasInTownConstants.PUPAZZO_ARRAY_FRAME_1);
			MoveModifier m1 = new MoveModifier(4, XmasInTownConstants.PUPAZZO_START_POSX, -100, XmasInTownConstants.PUPAZZO_START_POSY, XmasInTownConstants.PUPAZZO_START_POSY){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					PupazzoAnimatedSprite.this.registerEntityModifier(new MoveModifier(4, -100, XmasInTownConstants.PUPAZZO_START_POSX, XmasInTownConstants.PUPAZZO_START_POSY, XmasInTownConstants.PUPAZZO_START_POSY){
						@Override
						protected void onModifierFinished(IEntity pItem) {
							PupazzoAnimatedSprite.this.setPosition(XmasInTownConstants.PUPAZZO_START_POSX, XmasInTownConstants.PUPAZZO_START_POSY);
							super.onModifierFinished(pItem);
						}
					});
				}
			};			
			this.registerEntityModifier(m1);
			break;
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// animate with arrays loops, so the animation runs until touched. stopAnimation halts only
		// the frames, and a running walk keeps moving. Only the press of a tap acts, not its
		// release. Returning true consumes the touch.
		if(!pSceneTouchEvent.isActionDown()) return true;
		// Each press flips the state: a still sprite gets a new random pick, and a running one is
		// stopped.
		if(!isAnimationRunning()) randomAnimation();
		else stopAnimation(0);		// stay on the first tile

		return true;
	}

	
	
	
}
