/*
 * Builds a Luce from real assets: a five-frame tiled region and a lamp region in a 380 x 76 atlas.
 * It attaches the Luce to an empty scene, then moves it. The scene must hold exactly the Luce
 * first and a particle system second. That system's point emitter must stay at the constructor's
 * (100, 200) after setPosition(300, 50), so moving the light leaves its glow in place.
 */
package it.melvivia.android.wallpaper.xmas.xit.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LuceTest {
	@Test
	public void glowStaysAtTheConstructionPointAndBothGoOnTheScene() {
		// 380 wide fits five 76-pixel frames side by side, matching the 5 x 1 split of l1.png.
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(new TextureManager(), 380, 76, TextureOptions.DEFAULT);
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		Luce luce = new Luce(100, 200, BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(atlas, RuntimeEnvironment.getApplication(), "l1.png", 0, 0, 5, 1),
				new VertexBufferObjectManager(), BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, RuntimeEnvironment.getApplication(), "lamp_piccola.png", 0, 0));
		Scene scene = new Scene();
		luce.attachToScene(scene);
		luce.setPosition(300, 50);

		assertEquals(2, scene.getChildCount());
		assertSame(luce, scene.getChildByIndex(0));
		PointParticleEmitter emitter = (PointParticleEmitter) ((SpriteParticleSystem) scene.getChildByIndex(1)).getParticleEmitter();
		assertEquals(100, emitter.getCenterX(), 0);
		assertEquals(200, emitter.getCenterY(), 0);
	}
}
