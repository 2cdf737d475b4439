// Stand-in for AndEngine's GLState: the renderer's state, which nothing here has.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
