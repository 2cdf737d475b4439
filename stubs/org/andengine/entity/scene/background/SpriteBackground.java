// Stand-in for AndEngine's SpriteBackground: a background made of one sprite.
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground extends Background {
	protected final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		this.mSprite = pSprite;
	}
}
