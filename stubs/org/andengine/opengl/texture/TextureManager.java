// Stand-in for AndEngine's TextureManager: the renderer's texture memory, which nothing here has.
package org.andengine.opengl.texture;

public class TextureManager {
}
