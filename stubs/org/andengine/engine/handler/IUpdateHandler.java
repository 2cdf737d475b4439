// Stand-in for AndEngine's IUpdateHandler: called with the seconds passed on every update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);
}
