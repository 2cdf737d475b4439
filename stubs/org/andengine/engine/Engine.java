// Stand-in for AndEngine's Engine: holds the options, the managers and the current scene. No renderer.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Only holds state; AndEngine's Engine also runs registered update handlers and the scene each
 * frame.
 */
public class Engine {
	protected final EngineOptions mEngineOptions;
	protected final TextureManager mTextureManager = new TextureManager();
	protected final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	protected Scene mScene;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
	}

	public EngineOptions getEngineOptions() {
		return this.mEngineOptions;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}
}
