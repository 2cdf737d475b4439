// Stand-in for AndEngine's IEntity: what the entity modifiers set on the entity they run on.
package org.andengine.entity;

public interface IEntity {
	public void setPosition(final float pX, final float pY);

	public void setSkewX(final float pSkewX);
}
