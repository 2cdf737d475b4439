// Stand-in for AndEngine's VertexBufferObjectManager: the renderer's buffers, which nothing here has.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
