// Stand-in for AndEngine's Box2D extension PhysicsWorld: keeps its gravity; nothing steps it.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class PhysicsWorld {
	protected final Vector2 mGravity;
	protected final boolean mAllowSleep;

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mGravity = pGravity;
		this.mAllowSleep = pAllowSleep;
	}
}
