/*
 * A sprite that rests hidden at its start point until flyCloud plays an eased trip across the
 * screen in three stages: it moves to a stop point, holds there 30 seconds, then moves on. When
 * the trip ends it hides and goes back to its start point.
 */
package it.melvivia.android.wallpaper.xmas.xit.components;

import it.melvivia.android.wallpaper.xmas.xit.XmasInTownService;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class NuvolaSpriteEvo extends Sprite {
	protected float time;
	protected final float startX, startY;
	
	public NuvolaSpriteEvo(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,float pTime) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.time = pTime;
		this.startX = pX;
		this.startY = pY;
		this.setVisible(false);
	}

	public void flyCloud(boolean reverse, float pTime,float screenPerc){
			
		setPosition(startX, startY);
		setVisible(true);
		
		// A pTime above 0 replaces the stored duration of both moving stages for this call only; 0
		// or less keeps the stored one. A trip lasts 2t + 30 seconds.
		float t = this.time;
		if (pTime > 0) t = pTime;
		
		// Forward: from startX to CAMERA_WIDTH × screenPerc, hold, then on to CAMERA_WIDTH + 100.
		// For example, with width 480 and screenPerc 0.5 it stops at x 240 and leaves at 580.
		if(!reverse){
			SequenceEntityModifier m = new SequenceEntityModifier(
					new MoveModifier(t,startX,XmasInTownService.CAMERA_WIDTH*screenPerc,startY,startY,EaseSineInOut.getInstance()),
					new MoveModifier(30,XmasInTownService.CAMERA_WIDTH*screenPerc,XmasInTownService.CAMERA_WIDTH*screenPerc,startY,startY,EaseSineInOut.getInstance()),
					new MoveModifier(t,XmasInTownService.CAMERA_WIDTH*screenPerc,XmasInTownService.CAMERA_WIDTH + 100,startY,startY,EaseSineInOut.getInstance())){
				
				@Override
				protected void onModifierFinished(IEntity pItem) {					
					NuvolaSpriteEvo.this.setVisible(false);
					NuvolaSpriteEvo.this.setPosition(startX, startY);			
					
					super.onModifierFinished(pItem);
				}
			};
			registerEntityModifier(m);
		}else{
			// Reverse: enters from CAMERA_WIDTH + 100, stops 100 px right of the forward stop
			// point, then returns to startX; with width 480 and screenPerc 0.5 it stops at 340.
			SequenceEntityModifier m = new SequenceEntityModifier(
					new MoveModifier(t,XmasInTownService.CAMERA_WIDTH + 100,XmasInTownService.CAMERA_WIDTH*screenPerc + 100,startY,startY,EaseSineInOut.getInstance()),
					new MoveModifier(30,XmasInTownService.CAMERA_WIDTH*screenPerc + 100,XmasInTownService.CAMERA_WIDTH*screenPerc + 100,startY,startY,EaseSineInOut.getInstance()),
					new MoveModifier(t,XmasInTownService.CAMERA_WIDTH*screenPerc + 100,startX,startY,startY,EaseSineInOut.getInstance())){
				
				@Override
				protected void onModifierFinished(IEntity pItem) {					
					NuvolaSpriteEvo.this.setVisible(false);
					NuvolaSpriteEvo.this.setPosition(startX, startY);				

					super.onModifierFinished(pItem);
				}
			};
			registerEntityModifier(m);					
		}
	}

}
