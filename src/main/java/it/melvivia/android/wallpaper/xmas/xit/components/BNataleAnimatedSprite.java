/*
 * A looping animated sprite that stays hidden until voloDiBabboNatale sends it once from far left
 * to just past the right edge; it then hides again and waits at its start point.
 */
package it.melvivia.android.wallpaper.xmas.xit.components;

import it.melvivia.android.wallpaper.xmas.xit.XmasInTownConstants;
import it.melvivia.android.wallpaper.xmas.xit.XmasInTownService;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BNataleAnimatedSprite extends AnimatedSprite {

	public BNataleAnimatedSprite(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.setScale(XmasInTownConstants.BNATALE_SCALE);
		this.animate(100);
		this.setVisible(false);
	}

	public void voloDiBabboNatale(){
		// Start y lies in [0, half the camera height) and end y in [-scaled height, half height -
		// scaled height), so the sprite can drift up or down during the flight.
		float yRandom = (float)(Math.random() * (XmasInTownService.CAMERA_HEIGHT * 0.5f));
		float yFinalRandom = (float)(Math.random() * (XmasInTownService.CAMERA_HEIGHT * 0.5f) - this.getHeightScaled());
		
		this.setPosition(XmasInTownConstants.BNATALE_START_POSX, yRandom);
		this.setVisible(true);
		
		// Over 14 seconds x runs from -1200 to CAMERA_WIDTH + 10, which takes the sprite fully
		// past the right edge.
		MoveModifier m = new MoveModifier(14,XmasInTownConstants.BNATALE_START_POSX,XmasInTownService.CAMERA_WIDTH + 10,yRandom,yFinalRandom){				
			@Override
			protected void onModifierFinished(IEntity pItem) {
				BNataleAnimatedSprite.this.setVisible(false);
				BNataleAnimatedSprite.this.setPosition(XmasInTownConstants.BNATALE_START_POSX, XmasInTownConstants.BNATALE_START_POSY);
				super.onModifierFinished(pItem);
			}
		};
				
		this.registerEntityModifier(m);
		
	}
	
}
