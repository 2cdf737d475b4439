// Stand-in for AndEngine's SkewXModifier: sets the entity's skew X from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class SkewXModifier extends EntityModifier {
	protected final float mFromSkewX, mToSkewX;

	public SkewXModifier(final float pDuration, final float pFromSkewX, final float pToSkewX, final IEaseFunction pEaseFunction) {
		super(pDuration, pEaseFunction);
		this.mFromSkewX = pFromSkewX;
		this.mToSkewX = pToSkewX;
	}

	@Override
	protected void onSetValue(final IEntity pItem, final float pPercentage) {
		pItem.setSkewX(this.mFromSkewX + (this.mToSkewX - this.mFromSkewX) * pPercentage);
	}
}
