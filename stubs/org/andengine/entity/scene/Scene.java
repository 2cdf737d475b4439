// Stand-in for AndEngine's Scene: the root entity, with a background and the touch areas that a
// touch is handed to.
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	protected Background mBackground;
	protected final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();

	public Scene() {
		super(0, 0);
	}

	public void setBackground(final Background pBackground) {
		this.mBackground = pBackground;
	}

	public void registerTouchArea(final Sprite pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	/**
	 * Offers the touch to the areas that hold its point, in the order they were registered, until
	 * one takes it.
	 */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for (final Sprite touchArea : this.mTouchAreas) {
			if (touchArea.contains(x, y) && touchArea.onAreaTouched(pSceneTouchEvent, x - touchArea.getX(), y - touchArea.getY())) {
				return true;
			}
		}
		return false;
	}
}
