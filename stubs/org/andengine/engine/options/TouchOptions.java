// Stand-in for AndEngine's TouchOptions.
package org.andengine.engine.options;

public class TouchOptions {
	protected boolean mNeedsMultiTouch;

	/**
	 * No needsMultiTouch() getter reads this, unlike AndEngine.
	 */
	public TouchOptions setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
		this.mNeedsMultiTouch = pNeedsMultiTouch;
		return this;
	}
}
