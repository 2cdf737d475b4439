/*
 * Runs a Christmas-town live wallpaper on AndEngine. The engine calls onCreateEngineOptions,
 * onCreateResources, onCreateScene and onPopulateScene in that order. These fix a 544×819 portrait
 * camera, load every texture from the gfx/ assets, and build one layered Scene in initScene. After
 * that, repeating TimerHandlers on the scene and on the snow particle systems drive all behaviour:
 * snow on/off, flights of the befana and Babbo Natale, fireworks, clouds, snowman and clock hands.
 * The enab* flags are the state these timers share; readPrefs refills them from SharedPreferences
 * every two seconds, and onSharedPreferenceChanged handles clock and snowman changes at once.
 */
package it.melvivia.android.wallpaper.xmas.xit;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;

import com.badlogic.gdx.math.Vector2;

import it.melvivia.android.wallpaper.xmas.xit.components.BNataleAnimatedSprite;
import it.melvivia.android.wallpaper.xmas.xit.components.BefanaAnimatedSprite;
import it.melvivia.android.wallpaper.xmas.xit.components.NuvolaSpriteEvo;
import it.melvivia.android.wallpaper.xmas.xit.components.PupazzoAnimatedSprite;
import it.melvivia.android.wallpaper.xmas.xit.util.ClockUtil;

import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.modifier.SkewXModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.CircleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;
import org.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Acts as the wallpaper service and as the listener for its own preference file, so the settings
 * screen can change the running scene.
 */
public class XmasInTownService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * The camera size matches the 544×819 full-screen textures (sky, alberi, casa), which are all
	 * drawn at 0,0 to cover it exactly.
	 */
	public static int CAMERA_WIDTH = 544;
	public static int CAMERA_HEIGHT = 819;
	private PhysicsWorld phWorld;
	private Camera camera;
	private Scene scene;

	/**
	 * Feature switches read by the scene timers. readPrefs writes them from a timer on the
	 * engine's update thread, and onSharedPreferenceChanged writes them from the preference
	 * listener callback.
	 */
	protected boolean enabSnow;
	protected boolean enabFlyChar;
	protected boolean enabFire;
	protected boolean enabClock;
	protected boolean enabSnowMan;

	private ITextureRegion backgroundTextureRegion;
	private BitmapTextureAtlas backgroundTextureAtlas;
	private Background background;

	private Sprite casa;
	private ITextureRegion casaTextureRegion;
	private BitmapTextureAtlas casaTextureAtlas;

	private Sprite interno;
	private ITextureRegion internoTextureRegion;
	private BitmapTextureAtlas internoTextureAtlas;

	private AnimatedSprite finestra;
	private ITiledTextureRegion finestraTextureRegion;
	private BitmapTextureAtlas finestraTextureAtlas;

	private AnimatedSprite festonePorta;
	private ITiledTextureRegion festonePortaTextureRegion;
	private BitmapTextureAtlas festonePortaTextureAtlas;

	private ITextureRegion cimaBassaTextureRegion;
	private Sprite cimaBassa;
	private BitmapTextureAtlas cimaBassaTextureAtlas;

	private ITextureRegion cimaAltaTextureRegion;
	private Sprite cimaAlta;
	private BitmapTextureAtlas cimaAltaTextureAtlas;

	private ITextureRegion alberoTextureRegion;
	private Sprite albero;
	private Sprite albero2;
	private BitmapTextureAtlas alberoTextureAtlas;

	private ITextureRegion alberiTextureRegion;
	private Sprite alberi;
	private BitmapTextureAtlas alberiTextureAtlas;

	/**
	 * The four snowfalls, ps1 to ps4, are attached at different points in initScene, so each is
	 * drawn at a different depth among the scenery.
	 */
	private SpriteParticleSystem ps1;
	private SpriteParticleSystem ps2;
	private SpriteParticleSystem ps3;
	private SpriteParticleSystem ps4;
	
	private BNataleAnimatedSprite babboNatale;
	private ITiledTextureRegion babboNataleTextureRegion;
	private BitmapTextureAtlas babboNataleTextureAtlas;

	private BefanaAnimatedSprite befana;
	private ITiledTextureRegion befanaTextureRegion;
	private BitmapTextureAtlas befanaTextureAtlas;

	private NuvolaSpriteEvo nuvola;
	private ITextureRegion nuvolaTextureRegion;
	private BitmapTextureAtlas nuvolaTextureAtlas;
	private NuvolaSpriteEvo nuvola2;
	private ITextureRegion nuvola2TextureRegion;
	private BitmapTextureAtlas nuvola2TextureAtlas;

	private AnimatedSprite capodanno;
	private ITiledTextureRegion capodannoTextureRegion;
	private BitmapTextureAtlas capodannoTextureAtlas;

	private Sprite orologio;
	private ITextureRegion orologioTextureRegion;
	private BitmapTextureAtlas orologioTextureAtlas;

	private Sprite lancettaOre;
	private ITextureRegion lancettaOreTextureRegion;
	private BitmapTextureAtlas lancettaOreTextureAtlas;

	private Sprite lancettaMinuti;
	private ITextureRegion lancettaMinutiTextureRegion;
	private BitmapTextureAtlas lancettaMinutiTextureAtlas;

	private ITextureRegion lampgrandeTextureRegion;
	private BitmapTextureAtlas lampgrandeTextureAtlas;
	private Sprite lampionegrande;

	private PupazzoAnimatedSprite pupazzo;
	private ITiledTextureRegion pupazzoTextureRegion;
	private BitmapTextureAtlas pupazzoTextureAtlas;

	private SpriteParticleSystem psl1;
	private SpriteParticleSystem psl2;

	private ITextureRegion mParticleTextureRegion;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	/**
	 * Luce Festone
	 */
	private ITiledTextureRegion luceRossaTextureRegion;
	private BitmapTextureAtlas luceRossaTextureAtlas;
	private ITiledTextureRegion luceBluTextureRegion;
	private BitmapTextureAtlas luceBluTextureAtlas;
	private ITiledTextureRegion luceVerdeTextureRegion;
	private BitmapTextureAtlas luceVerdeTextureAtlas;
	private ITiledTextureRegion luceGiallaTextureRegion;
	private BitmapTextureAtlas luceGiallaTextureAtlas;
	private ITiledTextureRegion lucePorporaTextureRegion;
	private BitmapTextureAtlas lucePorporaTextureAtlas;
	/**
	 *  SpriteGroup per la decorazione del festone
	 */
	private SpriteGroup festone;
	private SpriteGroup festone2;
	private SpriteGroup festone3;
	private ITiledTextureRegion lampAllTextureRegion;
	private ITextureRegion lightlampTextureRegion;
	private BitmapTextureAtlas lightlampTextureAtlas;
	private ITextureRegion lightTextureRegion;
	private BitmapTextureAtlas lightTextureAtlas;
	
	/**
	 * Registers for preference changes so that clock and snowman toggles reach the scene without
	 * waiting for the two-second poll.
	 */
	@Override
	public void onCreate() {
		// The file name must match the one in readPrefs. The listener is registered before
		// super.onCreate, so it can fire before the scene exists.
		SharedPreferences settings = getSharedPreferences(XmasInTownConstants.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		settings.registerOnSharedPreferenceChangeListener(this);
		super.onCreate();
	}

	/**
	 * Unregisters the same listener that onCreate registered, on the same preference file, before
	 * the engine is torn down.
	 */
	@Override
	public void onDestroy() {
		getSharedPreferences(XmasInTownConstants.SHARED_PREFS_NAME, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
		super.onDestroy();
	}

	/**
	 * The engine calls this first, before resources or scene exist.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {

		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument requests full screen. FillResolutionPolicy stretches the 544×819
		// camera to the whole surface, whatever the device's aspect ratio.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.camera);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);

		// The flags must be read here, before initScene runs: initScene uses enabClock to set the
		// clock's first visibility and passes enabSnowMan to the snowman's constructor.
		readPrefs();
		return engineOptions;
	}

	/**
	 * Each texture follows the same three steps: make an atlas big enough for the image, cut a
	 * region (or tiled region) from the asset at 0,0, then load the atlas to the GPU.
	 */
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {

		// Every asset name below is resolved under gfx/ inside the assets folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		/**
		 * Background Texture
		 */
		this.backgroundTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 544, 819, TextureOptions.DEFAULT);
		// The sky is 544×819, the same as the camera, so it fills the background with no scaling.
		this.backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.backgroundTextureAtlas, this, "cielo.png", 0, 0);
		this.backgroundTextureAtlas.load();
		/**
		 * Capodanno Texture
		 */
		this.capodannoTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 2807, 681, TextureOptions.NEAREST);
		// The 2807-pixel-wide strip is cut into 7 columns and 1 row, giving seven 401-pixel-wide
		// fireworks frames.
		this.capodannoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.capodannoTextureAtlas, this, "capodanno.jpg", 0, 0, 7, 1);
		this.capodannoTextureAtlas.load();
		/**
		 * Befana Texture
		 */
		this.befanaTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 560, 112, TextureOptions.DEFAULT);
		// Five frames of 112×112 from the 560×112 atlas.
		this.befanaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.befanaTextureAtlas, this, "befana.png", 0, 0, 5, 1);
		this.befanaTextureAtlas.load();
		/**
		 * Babbo Natale Texture
		 */
		this.babboNataleTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1104, 63, TextureOptions.DEFAULT);
		// Four frames of 276×63 from the 1104×63 atlas.
		this.babboNataleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.babboNataleTextureAtlas, this, "bnatale.png", 0, 0, 4, 1);
		this.babboNataleTextureAtlas.load();
		/**
		 * Alberi Texture
		 */
		this.alberiTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 544, 819, TextureOptions.DEFAULT);
		this.alberiTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.alberiTextureAtlas, this, "alberi.png", 0, 0);
		this.alberiTextureAtlas.load();
		/**
		 * Albero Texture
		 */
		this.alberoTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 95, 265, TextureOptions.DEFAULT);
		this.alberoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.alberoTextureAtlas, this, "albero_cima.png", 0, 0);
		this.alberoTextureAtlas.load();
		/**
		 * Cima Alta Texture
		 */
		this.cimaAltaTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 94, 243, TextureOptions.DEFAULT);
		this.cimaAltaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cimaAltaTextureAtlas, this, "cima_alta.png", 0, 0);
		this.cimaAltaTextureAtlas.load();
		/**
		 * Cima Bassa Texture
		 */
		this.cimaBassaTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 67, 199, TextureOptions.DEFAULT);
		this.cimaBassaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.cimaBassaTextureAtlas, this, "cima_bassa.png", 0, 0);
		this.cimaBassaTextureAtlas.load();
		/**
		 * Casa Texture
		 */
		this.casaTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 544, 819, TextureOptions.DEFAULT);
		this.casaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.casaTextureAtlas, this, "casa.png", 0, 0);
		this.casaTextureAtlas.load();
		/**
		 * Interno Texture
		 */
		this.internoTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 62, 125, TextureOptions.DEFAULT);
		this.internoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.internoTextureAtlas, this, "interno.png", 0, 0);
		this.internoTextureAtlas.load();
		/**
		 * Finestra Texture
		 */
		this.finestraTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 220, 880, TextureOptions.DEFAULT);
		// One column and four rows: the 220×880 atlas yields four 220×220 window frames stacked
		// vertically.
		this.finestraTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.finestraTextureAtlas, this, "finestra.png", 0, 0, 1, 4);
		this.finestraTextureAtlas.load();
		/**
		 * lucePortone Texture
		 */
		this.festonePortaTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 796, 307, TextureOptions.DEFAULT);
		// Four side-by-side frames of 199×307 for the door garland.
		this.festonePortaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.festonePortaTextureAtlas, this, "luci_portone.png", 0, 0, 4, 1);
		this.festonePortaTextureAtlas.load();
		/**
		 * Lampade Texture
		 */
		this.lampgrandeTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 69, 438, TextureOptions.DEFAULT);
		this.lampgrandeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lampgrandeTextureAtlas, this, "lampgrande.png", 0, 0);
		this.lampgrandeTextureAtlas.load();
		/**
		 * Neve Texture
		 */
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 32, 32, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A single 32×32 snowflake, shared by all four particle systems. It uses
		// premultiplied-alpha bilinear filtering because particles are scaled and rotated.
		this.mParticleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBitmapTextureAtlas, this, "neve.png", 0, 0);
		this.mBitmapTextureAtlas.load();
		/**
		 * Luce Lampade Texture
		 */
		this.lightlampTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 100, 100, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.lightlampTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lightlampTextureAtlas, this, "lamp_piccola.png", 0, 0);
		this.lightlampTextureAtlas.load();
		/**
		 * Luci Festone All Texture
		 */
		this.lightTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 380, 380, TextureOptions.DEFAULT);
		// This atlas is also the texture of the festone3 SpriteGroup. Every sprite in that group
		// must use a region of this atlas.
		this.lampAllTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.lightTextureAtlas, this, "luci.png", 0, 0, 5, 1);
		this.lightTextureAtlas.load();
		/**
		 *Luci Festone Texture 
		 */
		this.luceRossaTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 380, 76, TextureOptions.DEFAULT);
		// The five coloured lights are each 380×76 strips of five 76×76 frames. The interior
		// lights animate through these frames.
		this.luceRossaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.luceRossaTextureAtlas, this, "l1.png", 0, 0, 5, 1);
		this.luceRossaTextureAtlas.load();
		this.luceBluTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 380, 76, TextureOptions.DEFAULT);
		this.luceBluTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.luceBluTextureAtlas, this, "l2.png", 0, 0, 5, 1);
		this.luceBluTextureAtlas.load();
		this.luceVerdeTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 380, 76, TextureOptions.DEFAULT);
		this.luceVerdeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.luceVerdeTextureAtlas, this, "l3.png", 0, 0, 5, 1);
		this.luceVerdeTextureAtlas.load();
		this.luceGiallaTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 380, 76, TextureOptions.DEFAULT);
		this.luceGiallaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.luceGiallaTextureAtlas, this, "l4.png", 0, 0, 5, 1);
		this.luceGiallaTextureAtlas.load();
		this.lucePorporaTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 380, 76, TextureOptions.DEFAULT);
		this.lucePorporaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.lucePorporaTextureAtlas, this, "l5.png", 0, 0, 5, 1);
		this.lucePorporaTextureAtlas.load();
		/**
		 * Nuvola Texture
		 */
		this.nuvolaTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 341, 160, TextureOptions.DEFAULT);
		this.nuvolaTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.nuvolaTextureAtlas, this, "nuvole1.png", 0, 0);
		this.nuvolaTextureAtlas.load();
		/**
		 * Nuvola2 Texture
		 */
		this.nuvola2TextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 384, 184, TextureOptions.DEFAULT);
		this.nuvola2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.nuvola2TextureAtlas, this, "nuvole2.png", 0, 0);
		this.nuvola2TextureAtlas.load();
		/**
		 * Orologio Texture
		 */
		this.orologioTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 439, 412, TextureOptions.DEFAULT);
		this.orologioTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.orologioTextureAtlas, this, "orologio.png", 0, 0);
		this.orologioTextureAtlas.load();
		this.lancettaOreTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 50, 200, TextureOptions.DEFAULT);
		this.lancettaOreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lancettaOreTextureAtlas, this, "lancetta_piccola.png", 0, 0);
		this.lancettaOreTextureAtlas.load();
		this.lancettaMinutiTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 50, 200, TextureOptions.DEFAULT);
		this.lancettaMinutiTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.lancettaMinutiTextureAtlas, this, "lancetta_lunga.png", 0, 0);
		this.lancettaMinutiTextureAtlas.load();
		/**
		 * Pupazzo Texture
		 */
		this.pupazzoTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 600, 600, TextureOptions.DEFAULT);
		this.pupazzoTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.pupazzoTextureAtlas, this, "pupazzo.png", 0, 0, 4, 4);
		this.pupazzoTextureAtlas.load();

		this.phWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);

		// Must be called last, after every atlas is loaded, or the engine never moves on to
		// onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Builds the whole scene synchronously and hands it to the engine as the scene to render.
	 */
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {

		initScene();

		pOnCreateSceneCallback.onCreateSceneFinished(this.scene);

	}

	/**
	 * Nothing is left to add here, because initScene already attached every entity and timer. It
	 * only signals completion so the engine can start.
	 */
	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Child order is draw order here, because no z-index is set. From back to front: sky, clouds,
	 * fireworks, ps1, befana, Babbo Natale, swaying treetops, tree backdrop, ps2, clock, house,
	 * interior, lights, window, door garland, ps3, street lamp, snowman, garland, ps4. Each timer
	 * registered at the end reads the shared enab* flags on every tick.
	 */
	protected void initScene() {

		this.scene = new Scene();

		// A SpriteBackground is drawn before every child, so the sky stays behind everything.
		this.background = new SpriteBackground(new Sprite(0, 0, backgroundTextureRegion, this.getVertexBufferObjectManager()));
		this.scene.setBackground(this.background);

		// Both clouds start at the same position and differ only in texture and their last
		// constructor argument (100 and 80). The 120-second timer below starts their flights.
		this.nuvola = new NuvolaSpriteEvo(XmasInTownConstants.NUVOLA_START_POSX, XmasInTownConstants.NUVOLA_START_POSY, nuvolaTextureRegion, mEngine.getVertexBufferObjectManager(), 100);
		this.scene.attachChild(nuvola);
		this.nuvola2 = new NuvolaSpriteEvo(XmasInTownConstants.NUVOLA_START_POSX, XmasInTownConstants.NUVOLA_START_POSY, nuvola2TextureRegion, mEngine.getVertexBufferObjectManager(), 80);
		this.scene.attachChild(nuvola2);

		/**
		 * Sprite Capodanno
		 */
		this.capodanno = new AnimatedSprite(0, 0, this.capodannoTextureRegion, this.getVertexBufferObjectManager());
		// Animating, attaching, then stopping and hiding leaves the fireworks idle and invisible
		// until the 16.8-second timer decides to show them.
		this.capodanno.animate(200);
		this.scene.attachChild(this.capodanno);
		this.capodanno.stopAnimation();
		this.capodanno.setVisible(false);
		/**
		 * First snow spriteparticle
		 */
		ps1 = new SpriteParticleSystem(new CircleParticleEmitter(CAMERA_WIDTH / 2, 0, CAMERA_WIDTH, 0.0f), XmasInTownConstants.RATE_MIN, XmasInTownConstants.RATE_MAX, XmasInTownConstants.PARTICLES_MAX, mParticleTextureRegion, this.getVertexBufferObjectManager());
		// Source-alpha over ONE is additive blending: each flake brightens whatever is behind it
		// instead of covering it.
		ps1.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		// Horizontal speed is picked in −3..3 px/s and downward speed in 8..10 px/s, so ps1 falls
		// slowest of the four systems.
		ps1.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-3, 3, 8, 10));
		// A constant acceleration of 3 px/s² to the right and 5 px/s² down gives every flake the
		// same rightward drift and slow speed-up.
		ps1.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(3, 5));
		ps1.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		ps1.addParticleInitializer(new ColorParticleInitializer<Sprite>(1f, 1f, 1f));
		// Each flake lives 10 s. At an average 9 px/s and 5 px/s² it falls about 9·10 + ½·5·10² =
		// 340 px, so ps1 flakes vanish around the upper-middle of the 819-pixel screen.
		ps1.addParticleInitializer(new ExpireParticleInitializer<Sprite>(10));
		// Over its 10-second life each flake shrinks from 0.3 scale to 0 while its alpha rises
		// from 0.8 to 1, so it fades out by size rather than by transparency.
		ps1.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 10, 0.3f, 0));
		ps1.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 10, 0.80f, 1.00f));
		/**
		 * Alterna a caso l'emissione dei fiocchi
		 */
		ps1.registerUpdateHandler(new TimerHandler(60.0f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Math.random()*2 is above 1 about half the time. So every 60 s there is an even
				// chance that spawning flips on or off, and a flip happens on average every two
				// minutes. Particles already alive keep falling after spawning stops.
				float i = (float) (Math.random() * 2);
				if (i > 1.0F) {
					if (ps1.isParticlesSpawnEnabled())
						ps1.setParticlesSpawnEnabled(false);
					else
						ps1.setParticlesSpawnEnabled(true);
				}
			}
		}));
		// Attached before the trees and house, so this snowfall is seen only behind them and
		// through the gaps.
		this.scene.attachChild(ps1);
		/**
		 * befana
		 */
		this.befana = new BefanaAnimatedSprite(XmasInTownConstants.BEFANA_START_POSX, XmasInTownConstants.BEFANA_START_POSY, befanaTextureRegion, mEngine.getVertexBufferObjectManager());
		// Created at its start position and only set moving by voloDellaBefana, which the
		// 15-second timer calls.
		this.scene.attachChild(befana);
		/**
		 * Babbo natale
		 */
		this.babboNatale = new BNataleAnimatedSprite(XmasInTownConstants.BNATALE_START_POSX, XmasInTownConstants.BNATALE_START_POSY, babboNataleTextureRegion, mEngine.getVertexBufferObjectManager());
		this.scene.attachChild(babboNatale);
		/**
		 * Cima Bassa
		 */
		this.cimaBassa = new Sprite(-2, 250, this.cimaBassaTextureRegion, this.getVertexBufferObjectManager());
		// The sway loops forever through skew 0 → 1.8 → −1.8 → 0, each leg 3.5 s with sine easing:
		// one full cycle every 10.5 s.
		this.cimaBassa.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new SkewXModifier(3.5f, 0, 1.8f, EaseSineInOut.getInstance()), new SkewXModifier(3.5f, 1.8f, -1.8f, EaseSineInOut.getInstance()), new SkewXModifier(3.5f, -1.8f, 0, EaseSineInOut.getInstance()))));
		this.scene.attachChild(this.cimaBassa);
		/**
		 * Albero
		 */
		this.albero = new Sprite(100, 255, this.alberoTextureRegion, this.getVertexBufferObjectManager());
		// Cycle here is 3 × 2.5 = 7.5 s, against 12 s for albero2 and 6 s for cimaAlta. The
		// different periods keep the treetops from swaying in step.
		this.albero.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new SkewXModifier(2.5f, 0, 2f, EaseSineInOut.getInstance()), new SkewXModifier(2.5f, 2f, -2f, EaseSineInOut.getInstance()), new SkewXModifier(2.5f, -2f, 0, EaseSineInOut.getInstance()))));
		this.scene.attachChild(this.albero);

		/**
		 * Albero 2
		 */
		this.albero2 = new Sprite(35, 325, this.alberoTextureRegion, this.getVertexBufferObjectManager());
		// Shares alberoTextureRegion with albero, so both trees draw the same image at different
		// places and sway speeds.
		this.albero2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new SkewXModifier(4, 0, 2f, EaseSineInOut.getInstance()), new SkewXModifier(4, 2f, -2f, EaseSineInOut.getInstance()), new SkewXModifier(4, -2f, 0, EaseSineInOut.getInstance()))));
		this.scene.attachChild(this.albero2);

		/**
		 * Cima Alta
		 */
		this.cimaAlta = new Sprite(192, 150, this.cimaAltaTextureRegion, this.getVertexBufferObjectManager());
		// Fastest sway of the four treetops: a 6-second cycle of ±1.8 skew.
		this.cimaAlta.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new SkewXModifier(2f, 0, 1.8f, EaseSineInOut.getInstance()), new SkewXModifier(2f, 1.8f, -1.8f, EaseSineInOut.getInstance()), new SkewXModifier(2f, -1.8f, 0, EaseSineInOut.getInstance()))));
		this.scene.attachChild(this.cimaAlta);
		/**
		 * Altri Alberi
		 */
		this.alberi = new Sprite(0, 0, this.alberiTextureRegion, this.getVertexBufferObjectManager());
		// A full-screen, non-animated layer drawn over the swaying treetops.
		this.scene.attachChild(this.alberi);

		/**
		 * second snow spriteparticle
		 */
		ps2 = new SpriteParticleSystem(new CircleParticleEmitter(CAMERA_WIDTH / 2, 0, CAMERA_WIDTH, 0.0f), XmasInTownConstants.RATE_MIN, XmasInTownConstants.RATE_MAX, XmasInTownConstants.PARTICLES_MAX, mParticleTextureRegion, this.getVertexBufferObjectManager());
		// Same additive setup as ps1. The settings below make ps2 flakes faster, longer-lived and
		// growing instead of shrinking.
		ps2.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		// Downward speed 10..13 px/s with 7 px/s² over 14 s: about 11.5·14 + ½·7·14² ≈ 847 px, so
		// these flakes reach the bottom of the screen.
		ps2.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-5, 5, 10, 13));
		ps2.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(3, 7));
		ps2.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		ps2.addParticleInitializer(new ColorParticleInitializer<Sprite>(1f, 1f, 1f));
		ps2.addParticleInitializer(new ExpireParticleInitializer<Sprite>(14));
		// Scale grows from 0.3 to 0.4 over the 14-second life, so ps2 flakes get slightly larger
		// as they fall.
		ps2.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 14, 0.3f, 0.4f));
		/**
		 * Alterna a caso l'emissione dei fiocchi
		 */
		ps2.registerUpdateHandler(new TimerHandler(30.0f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The same coin-flip toggle as ps1, on a 30-second period.
				float i = (float) (Math.random() * 2);
				if (i > 1.0F) {
					if (ps2.isParticlesSpawnEnabled())
						ps2.setParticlesSpawnEnabled(false);
					else
						ps2.setParticlesSpawnEnabled(true);
				}
			}
		}));
		// Drawn in front of the trees but behind the clock and house.
		this.scene.attachChild(ps2);
		/**
		 * Orologio
		 */
		this.orologio = new Sprite(XmasInTownConstants.OROLOGIO_POSX, XmasInTownConstants.OROLOGIO_POSY, this.orologioTextureRegion, this.getVertexBufferObjectManager()) {
			// A touch-down on the clock face fires the PendingIntent from ClockUtil.alarmIntent,
			// and any exception from sending it is ignored.
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					try {
						ClockUtil.alarmIntent(XmasInTownService.this).send();
					} catch (Exception e) {
					}
				}
				// Returns true for every event type, so the scene treats down, move and up on the
				// clock as handled.
				return true;
			}

			// Turns dithering on in the GL state right after the base preDraw, just before the
			// clock face is drawn.
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);

				pGLState.enableDither();
			}
		};
		// The face and both hands use the same scale, so the hands stay in proportion with the
		// dial.
		this.orologio.setScale(XmasInTownConstants.OROLOGIO_SCALE);
		this.scene.attachChild(this.orologio);

		// Both hands sit at the same centre coordinates and differ only in texture and rotation.
		this.lancettaOre = new Sprite(XmasInTownConstants.LANCETTE_CENTER_X, XmasInTownConstants.LANCETTE_CENTER_Y, this.lancettaOreTextureRegion, this.getVertexBufferObjectManager());
		this.lancettaOre.setScale(XmasInTownConstants.OROLOGIO_SCALE);
		// Sets the hands to the current time right away, so they don't wait for the first
		// one-second tick.
		lancettaOre.setRotation(ClockUtil.rotazioneOre());
		this.scene.attachChild(this.lancettaOre);

		this.lancettaMinuti = new Sprite(XmasInTownConstants.LANCETTE_CENTER_X, XmasInTownConstants.LANCETTE_CENTER_Y, this.lancettaMinutiTextureRegion, this.getVertexBufferObjectManager());
		this.lancettaMinuti.setScale(XmasInTownConstants.OROLOGIO_SCALE);
		lancettaMinuti.setRotation(ClockUtil.rotazioneMinuti());
		this.scene.attachChild(this.lancettaMinuti);
		// All three clock parts always share one visibility, taken from the enabClock flag that
		// onCreateEngineOptions read.
		if (enabClock) {
			this.orologio.setVisible(true);
			this.lancettaOre.setVisible(true);
			this.lancettaMinuti.setVisible(true);
		} else {
			this.orologio.setVisible(false);
			this.lancettaOre.setVisible(false);
			this.lancettaMinuti.setVisible(false);
		}
		/**
		 * Casa
		 */
		this.casa = new Sprite(0, 0, this.casaTextureRegion, this.getVertexBufferObjectManager());
		// The full-screen house covers the clock area where they overlap, because it is attached
		// later.
		this.scene.attachChild(this.casa);
		/**
		 * interno Casa
		 */
		this.interno = new Sprite(373, 102, internoTextureRegion, this.getVertexBufferObjectManager());
		// The interior picture sits at (373, 102). The lights and window attached next are drawn
		// on top of it.
		this.scene.attachChild(this.interno);
		/**
		 * Luci nell'interno
		 */

		float y = 80f;
		// The ten interior lights form a zigzag: y steps down by o = 10 per light from 80, and x
		// is 355 plus a multiple of ox = 12.
		float o = 10f;
		float x = 355f;
		float ox = 12f;
		// Every light is shown at 0.2 scale, so a 76×76 frame takes about 15 px on screen. The
		// frame times differ (20–60 ms) so the lights flicker out of step.
		AnimatedSprite lucei1 = new AnimatedSprite((ox * 0) + x, y + (o * 0), luceRossaTextureRegion, this.getVertexBufferObjectManager());
		lucei1.setScale(0.2f);
		lucei1.animate(30l);
		scene.attachChild(lucei1);
		AnimatedSprite lucei2 = new AnimatedSprite((ox * 1) + x, y + (o * 1), luceVerdeTextureRegion, this.getVertexBufferObjectManager());
		lucei2.setScale(0.2f);
		lucei2.animate(40l);
		scene.attachChild(lucei2);
		AnimatedSprite lucei3 = new AnimatedSprite((ox * 2) + x, y + (o * 2), lucePorporaTextureRegion, this.getVertexBufferObjectManager());
		lucei3.setScale(0.2f);
		lucei3.animate(60l);
		scene.attachChild(lucei3);
		AnimatedSprite lucei4 = new AnimatedSprite((ox * 3) + x, y + (o * 3), luceBluTextureRegion, this.getVertexBufferObjectManager());
		lucei4.setScale(0.2f);
		lucei4.animate(35l);
		scene.attachChild(lucei4);
		// The one negative multiple: x = 355 − 12 = 343 and y = 80 + 40 = 120, pushing this light
		// left of the others.
		AnimatedSprite lucei5 = new AnimatedSprite((ox * -1) + x, y + (o * 4), luceRossaTextureRegion, this.getVertexBufferObjectManager());
		lucei5.setScale(0.2f);
		lucei5.animate(20l);
		scene.attachChild(lucei5);
		AnimatedSprite lucei6 = new AnimatedSprite((ox * 1) + x, y + (o * 5), luceGiallaTextureRegion, this.getVertexBufferObjectManager());
		lucei6.setScale(0.2f);
		lucei6.animate(30l);
		scene.attachChild(lucei6);
		AnimatedSprite lucei7 = new AnimatedSprite((ox * 2) + x, y + (o * 6), luceRossaTextureRegion, this.getVertexBufferObjectManager());
		lucei7.setScale(0.2f);
		lucei7.animate(40l);
		scene.attachChild(lucei7);
		AnimatedSprite lucei8 = new AnimatedSprite((ox * 3) + x, y + (o * 7), luceBluTextureRegion, this.getVertexBufferObjectManager());
		lucei8.setScale(0.2f);
		lucei8.animate(60l);
		scene.attachChild(lucei8);
		AnimatedSprite lucei9 = new AnimatedSprite((ox * 0) + x, y + (o * 8), lucePorporaTextureRegion, this.getVertexBufferObjectManager());
		lucei9.setScale(0.2f);
		lucei9.animate(50l);
		scene.attachChild(lucei9);
		AnimatedSprite lucei10 = new AnimatedSprite((ox * 0) + x, y + (o * 9), luceVerdeTextureRegion, this.getVertexBufferObjectManager());
		lucei10.setScale(0.2f);
		lucei10.animate(30l);
		scene.attachChild(lucei10);
		// Cycles the four 220×220 window frames, each held for 400 ms.
		finestra = new AnimatedSprite(295, 55f, this.finestraTextureRegion, this.getVertexBufferObjectManager());
		finestra.animate(400l);
		scene.attachChild(finestra);
		/**
		 * Festone Porta ingresso
		 */
		festonePorta = new AnimatedSprite(335f, 318f, this.festonePortaTextureRegion, this.getVertexBufferObjectManager());
		// Four garland frames at 250 ms each: a full cycle every second.
		festonePorta.animate(250l);
		scene.attachChild(festonePorta);
		/**
		 * Third Snow spriteparticle
		 */
		ps3 = new SpriteParticleSystem(new CircleParticleEmitter(CAMERA_WIDTH / 2, 0, CAMERA_WIDTH, 0.0f), XmasInTownConstants.RATE_MIN, XmasInTownConstants.RATE_MAX, XmasInTownConstants.PARTICLES_MAX, mParticleTextureRegion, this.getVertexBufferObjectManager());
		// Again additive, with faster flakes than ps1 and ps2, attached in front of the house.
		ps3.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		// Horizontal speed −5..1 px/s, biased leftward, against a +3 px/s² rightward acceleration.
		// Downward speed 13..20 px/s with 9 px/s² over 12 s covers about 16.5·12 + ½·9·12² ≈ 846
		// px: the full screen height.
		ps3.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-5, 1, 13, 20));
		ps3.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(3, 9));
		ps3.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		ps3.addParticleInitializer(new ColorParticleInitializer<Sprite>(1f, 1f, 1f));
		ps3.addParticleInitializer(new ExpireParticleInitializer<Sprite>(12));
		ps3.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 12, 0.4f, 0.6f));
		/**
		 * Alterna a caso l'emissione dei fiocchi
		 */
		ps3.registerUpdateHandler(new TimerHandler(40.0f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The same coin-flip toggle, on a 40-second period.
				float i = (float) (Math.random() * 2);
				if (i > 1.0F) {
					if (ps3.isParticlesSpawnEnabled())
						ps3.setParticlesSpawnEnabled(false);
					else
						ps3.setParticlesSpawnEnabled(true);
				}
			}
		}));
		this.scene.attachChild(ps3);

		/**
		 * Lampada Grande
		 */
		lampionegrande = new Sprite(467f, 200f, this.lampgrandeTextureRegion, this.getVertexBufferObjectManager());
		// The street lamp is attached after ps3, so it covers this snowfall.
		this.scene.attachChild(lampionegrande);
		/**
		 * Pupazzo
		 */
		this.pupazzo = new PupazzoAnimatedSprite(XmasInTownConstants.PUPAZZO_START_POSX, XmasInTownConstants.PUPAZZO_START_POSY, this.pupazzoTextureRegion, mEngine.getVertexBufferObjectManager(), enabSnowMan);
		// The snowman gets the enabSnowMan value from creation time. Later changes reach it only
		// through the timer and listener below.
		this.pupazzo.setScale(XmasInTownConstants.PUPAZZO_SCALE);
		this.scene.attachChild(pupazzo);

		/**
		 * Festone All
		 */
		festone3 = new SpriteGroup(425f, 630f, this.lightTextureAtlas, 1, this.getVertexBufferObjectManager());
		// The SpriteGroup was built with capacity 1 on lightTextureAtlas, which fits exactly this
		// one child cut from that atlas.
		AnimatedSprite luceB = new AnimatedSprite(20f, 0f, this.lampAllTextureRegion, this.getVertexBufferObjectManager());
		luceB.animate(300l);
		// With the rotation centre at the top-left corner, the 25° tilt pivots the strip about
		// that corner, not its middle.
		luceB.setRotationCenter(0, 0);
		luceB.setRotation(25f);
		festone3.attachChild(luceB);
		// Scaling the group shrinks the lamp strip and its offset together.
		festone3.setScale(0.4f, 0.4f);
		this.scene.attachChild(festone3);
		/**
		 * fourth snow spriteparticle
		 */
		ps4 = new SpriteParticleSystem(new CircleParticleEmitter(CAMERA_WIDTH / 2, 0, CAMERA_WIDTH, 0.0f), XmasInTownConstants.RATE_MIN, XmasInTownConstants.RATE_MAX, XmasInTownConstants.PARTICLES_MAX, mParticleTextureRegion, this.getVertexBufferObjectManager());
		// Front-most snowfall, drawn over every other entity.
		ps4.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		// A narrow −2..2 px/s sideways spread and the same 13..20 px/s fall and 9 px/s² as ps3, so
		// these flakes also cross the whole screen in their 12 s life.
		ps4.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-2, 2, 13, 20));
		ps4.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(3, 9));
		ps4.addParticleInitializer(new RotationParticleInitializer<Sprite>(0, 360));
		ps4.addParticleInitializer(new ColorParticleInitializer<Sprite>(1f, 1f, 1f));
		ps4.addParticleInitializer(new ExpireParticleInitializer<Sprite>(12));
		ps4.addParticleModifier(new ScaleParticleModifier<Sprite>(0, 12, 0.4f, 0.6f));
		/**
		 * Alterna a caso l'emissione dei fiocchi
		 */
		ps4.registerUpdateHandler(new TimerHandler(30.0f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The same coin-flip toggle, on a 30-second period.
				float i = (float) (Math.random() * 2);
				if (i > 1.0F) {
					if (ps4.isParticlesSpawnEnabled())
						ps4.setParticlesSpawnEnabled(false);
					else
						ps4.setParticlesSpawnEnabled(true);
				}
			}
		}));
		// Last child attached, so it is drawn in front of everything else.
		this.scene.attachChild(ps4);
		/**
		 * Setting snow timer Handler
		 */
		scene.registerUpdateHandler(new TimerHandler(2f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Rereads all five flags every 2 s. This is how snow, flights and fireworks follow
				// the settings, since the listener handles only the clock and snowman keys.
				readPrefs();
				// When snow is on and the systems are already visible, spawning is left to their
				// own random toggle timers.
				if (enabSnow) {
					// snowfalls hidden by snow off spawn again when it is switched back on
					if (!ps1.isVisible()) ps1.setParticlesSpawnEnabled(true);
					if (!ps2.isVisible()) ps2.setParticlesSpawnEnabled(true);
					if (!ps3.isVisible()) ps3.setParticlesSpawnEnabled(true);
					if (!ps4.isVisible()) ps4.setParticlesSpawnEnabled(true);
					ps1.setVisible(true);
					ps2.setVisible(true);
					ps3.setVisible(true);
					ps4.setVisible(true);
				} else {
					// Stopping spawn as well as hiding means no new flakes build up unseen while
					// snow is off.
					ps1.setParticlesSpawnEnabled(false);
					ps1.setVisible(false);
					ps2.setParticlesSpawnEnabled(false);
					ps2.setVisible(false);
					ps3.setParticlesSpawnEnabled(false);
					ps3.setVisible(false);
					ps4.setParticlesSpawnEnabled(false);
					ps4.setVisible(false);
				}
			}
		}));
		/**
		 * Setting befana Handle
		 */
		scene.registerUpdateHandler(new TimerHandler(15f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				// With flights enabled, the befana takes off every 15 s. Otherwise she flies only
				// on 5 and 6 January.
				if (enabFlyChar) {
					befana.voloDellaBefana();
				} else {
					Calendar rightNow = Calendar.getInstance();
					// Prepare date to do comparison
					int mese = rightNow.get(Calendar.MONTH);
					// Calendar.MONTH is zero-based, so comparing with the Calendar.JANUARY
					// constant, not the number 1, is what matches January. DAY_OF_MONTH is
					// one-based.
					if (mese == Calendar.JANUARY) {
						int giorno = rightNow.get(Calendar.DAY_OF_MONTH);
						if (giorno == 5 || giorno == 6) {
							befana.voloDellaBefana();
						}
					}
				}
			}
		}));
		/**
		 * Setting bababo natale Handle
		 */
		scene.registerUpdateHandler(new TimerHandler(25f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Same pattern on a 25-second period: always when flights are enabled, otherwise
				// only on 24, 25 and 26 December.
				if (enabFlyChar) {
					babboNatale.voloDiBabboNatale();
				} else {
					Calendar rightNow = Calendar.getInstance();
					// Prepare date to do comparison
					int mese = rightNow.get(Calendar.MONTH);
					if (mese == Calendar.DECEMBER) {
						int giorno = rightNow.get(Calendar.DAY_OF_MONTH);
						if (giorno == 24 || giorno == 25 || giorno == 26) {
							babboNatale.voloDiBabboNatale();
						}
					}
				}
			}
		}));
		/**
		 * Setting Capodanno Handle
		 */
		scene.registerUpdateHandler(new TimerHandler(16.8f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// The seven 200 ms frames take 1.4 s, and the 16.8-second period is exactly twelve
				// of those cycles. While enabled, each tick restarts the animation and makes sure
				// it is visible.
				if (enabFire) {
					capodanno.animate(200);
					capodanno.setVisible(true);
				} else {
					Calendar rightNow = Calendar.getInstance();
					// Prepare date to do comparison
					int mese = rightNow.get(Calendar.MONTH);
					// On 1 January the fireworks show even when the setting is off.
					if (mese == Calendar.JANUARY && rightNow.get(Calendar.DAY_OF_MONTH) == 1) {
						capodanno.animate(200);
						capodanno.setVisible(true);
					} else {
						// On every other day with the setting off, each tick stops and hides the
						// fireworks. A switch-off is therefore seen within 16.8 s plus the
						// 2-second preference poll.
						capodanno.stopAnimation();
						capodanno.setVisible(false);
					}
				}
			}
		}));
		/**
		 * Setting Nuvole Handle
		 */
		scene.registerUpdateHandler(new TimerHandler(120f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Both clouds are restarted together every 120 s with the same 40 and 0.1
				// arguments. Only the first boolean differs between them.
				nuvola.flyCloud(false, 40f, 0.1f);
				nuvola2.flyCloud(true, 40f, 0.1f);
			}
		}));
		/**
		 * Setting SnowMan Handle
		 */
		scene.registerUpdateHandler(new TimerHandler(10f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// While enabled, asks the snowman for a random animation every 10 s.
				if (enabSnowMan) {
					pupazzo.randomAnimation();
				}
			}
		}));
		/**
		 * Setting Clock Handle
		 */
		scene.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Updates the hands once per second only while the clock is enabled. A hidden
				// clock keeps its last angles until it is turned back on.
				if (enabClock) {
					lancettaOre.setRotation(ClockUtil.rotazioneOre());
					lancettaMinuti.setRotation(ClockUtil.rotazioneMinuti());
				}
			}
		}));
		/**
		 * register touch area
		 */
		scene.registerTouchArea(orologio);
		// Registers the snowman for touches as well as the clock. Both stay registered for the
		// life of the scene.
		scene.registerTouchArea(pupazzo);
	}

	/**
	 * Reads from the same file that onCreate listens to. A missing key gives the default: snow and
	 * flights on; fireworks, clock and snowman off.
	 */
	private void readPrefs() {
		SharedPreferences settings = getSharedPreferences(XmasInTownConstants.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
		this.enabSnow = settings.getBoolean(XmasInTownConstants.SNOW_ENAB, true);
		this.enabFlyChar = settings.getBoolean(XmasInTownConstants.FLY_ENAB, true);
		this.enabFire = settings.getBoolean(XmasInTownConstants.FIRE_ENAB, false);
		this.enabClock = settings.getBoolean(XmasInTownConstants.CLOCK_ENAB, false);
		this.enabSnowMan = settings.getBoolean(XmasInTownConstants.SNOWMAN_ENAB, false);
	}

	/**
	 * Reacts at once only to the clock and snowman keys. All other keys are picked up by the
	 * two-second readPrefs poll.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		// If this fires before initScene has built the sprites, orologio and pupazzo are still
		// null. The surrounding catch absorbs that case, and the flag is still set for initScene
		// and the timers.
		try {
			if (XmasInTownConstants.CLOCK_ENAB.equals(key)) {
				this.enabClock = sharedPreferences.getBoolean(XmasInTownConstants.CLOCK_ENAB, false);
				if (enabClock) {
					this.orologio.setVisible(true);
					this.lancettaOre.setVisible(true);
					this.lancettaMinuti.setVisible(true);
				} else {
					this.orologio.setVisible(false);
					this.lancettaOre.setVisible(false);
					this.lancettaMinuti.setVisible(false);
				}
			}
			// Switching the snowman on only sets the flag, and the 10-second timer starts its
			// animations. Switching it off also stops it at once.
			if (XmasInTownConstants.SNOWMAN_ENAB.equals(key)) {
				this.enabSnowMan = sharedPreferences.getBoolean(XmasInTownConstants.SNOWMAN_ENAB, false);
				if (!enabSnowMan) {
					// Stops the current animation and leaves the snowman on tile 0.
					pupazzo.stopAnimation(0);
				}
			}
		} catch (Exception e) {
		}
	}

}
