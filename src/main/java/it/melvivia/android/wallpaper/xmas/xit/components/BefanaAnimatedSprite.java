/*
 * A looping animated sprite that stays hidden until voloDellaBefana flies it once from just past
 * the right edge to the left; it then hides and rests at its start point.
 */
package it.melvivia.android.wallpaper.xmas.xit.components;

import it.melvivia.android.wallpaper.xmas.xit.XmasInTownConstants;
import it.melvivia.android.wallpaper.xmas.xit.XmasInTownService;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BefanaAnimatedSprite extends AnimatedSprite {

	public BefanaAnimatedSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.setScale(XmasInTownConstants.BEFANA_SCALE);
		this.animate(200);
		this.setVisible(false);
	}

	public void voloDellaBefana(){
		// Start y is drawn from [0, 0.7 × camera height), a wider range than end y, which lies in
		// [-scaled height, half height - scaled height).
		float yRandom = (float)(Math.random() * (XmasInTownService.CAMERA_HEIGHT * 0.7f));
		float yFinalRandom = (float)(Math.random() * (XmasInTownService.CAMERA_HEIGHT * 0.5f) - this.getHeightScaled());
		
		this.setPosition(XmasInTownConstants.BEFANA_START_POSX, yRandom);
		this.setVisible(true);
		
		// The flight runs right to left over 6 seconds, from CAMERA_WIDTH + 10 to -100, so the
		// modifier's first update replaces the x given to setPosition above.
		MoveModifier m = new MoveModifier(6,XmasInTownService.CAMERA_WIDTH + 10,XmasInTownConstants.BEFANA_START_POSX,yRandom,yFinalRandom){	
			
			@Override
			protected void onModifierFinished(IEntity pItem) {
				BefanaAnimatedSprite.this.setVisible(false);
				BefanaAnimatedSprite.this.setPosition(XmasInTownConstants.BEFANA_START_POSX, XmasInTownConstants.BEFANA_START_POSY);
				super.onModifierFinished(pItem);
			}
		};
		
		this.registerEntityModifier(m);
	}
	
	
}
