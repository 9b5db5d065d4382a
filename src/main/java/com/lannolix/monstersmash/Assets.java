/*
 * Loads the game's textures, 3D models, sprite animations and sound effects and keeps them in
 * public static fields that other code reads directly. Loading is split into nine private phase
 * methods. load() runs the phase selected by loadPhase and then advances the counter, so a caller
 * keeps invoking it until it returns true, and getLoadPhase() exposes the progress. Most regions
 * are rectangles cut from a shared sprite sheet, so each depends on its Texture being assigned
 * earlier in the same phase. Vehicle models and their textures are matched by array index, and
 * dispose() passes music cleanup to MusicHandler and rewinds the counter.
 */
package com.lannolix.monstersmash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.ModelLoaderHints;
import com.badlogic.gdx.graphics.g3d.loaders.ModelLoaderRegistry;
import com.badlogic.gdx.graphics.g3d.loaders.wavefront.ObjLoader;
import com.badlogic.gdx.graphics.g3d.model.still.StillModel;
import com.lannolix.music.MusicHandler;

/**
 * All assets live in static fields, so every caller shares one copy of each, and a field stays
 * null until the phase that assigns it has run.
 */
public class Assets {
	/**
	 * The fields below are assigned only inside the loadPhaseN methods, so reading one before
	 * load() has reached its phase yields null.
	 */
	public static TextureRegion accelBar;
	public static TextureRegion accelIcon;
	public static Sound archSound;
	public static Animation archSprite;
	public static Texture archTex;
	public static TextureRegion arrow;
	public static TextureRegion back;
	public static TextureRegion ballIcon;
	public static TextureRegion bigPressButton;
	public static TextureRegion bikeBacker;
	public static Texture bikeTexs[];
	public static TextureRegion blackness;
	public static StillModel body;
	public static Texture bodyTex;
	public static StillModel bomb;
	public static Texture bombTex;
	public static StillModel bombTruck;
	public static Texture bombTruckTex;
	public static Sound boopSound;
	public static TextureRegion boostArch;
	public static TextureRegion boostEmpty;
	public static TextureRegion boostFlare;
	public static TextureRegion boostFull;
	public static Sound boostPunchSound;
	public static TextureRegion boulderIcon;
	public static StillModel boulderMod;
	public static Texture boulderTex;
	public static Sound brickWallSound;
	public static TextureRegion[] bricks;
	public static StillModel brokenWallL;
	public static StillModel brokenWallR;
	public static Texture buildTex;
	public static TextureRegion bullet;
	public static Texture bulletTex;
	public static Sound buttonSound;
	public static Texture buttonTex;
	public static StillModel carMods[];
	public static Texture carTexs[];
	public static Sound coinExpSound;
	public static StillModel coinMesh;
	public static Sound coinSound;
	public static Texture coinTex;
	public static Texture coinTexa;
	public static TextureRegion coina;
	public static TextureRegion combo;
	public static TextureRegion comboX;
	public static TextureRegion[] crateDebri;
	public static StillModel crateMod;
	public static Sound crateSmash;
	public static Texture crateTex;
	public static StillModel debri;
	public static Texture debriTex;
	public static StillModel desertStreet;
	public static Texture desertStreetTex;
	public static Texture desertTex;
	public static StillModel desertWall;
	public static Texture desertWallTex;
	public static Sound drift;
	public static StillModel driverMod;
	public static Texture driverTex;
	public static Sound electrocuteSound;
	public static Sound engineSound;
	public static Sound engineSound2;
	public static TextureRegion exitButton;
	public static Animation expSprite;
	public static Sound explosionSound;
	public static TextureRegion fireIcon;
	public static Animation fireSprite;
	public static Texture fireTex;
	public static Sound flameSound;
	public static BitmapFont font;
	public static Texture forestTex;
	public static TextureRegion ghost;
	public static Sound grindSound;
	public static StillModel guardRail;
	public static StillModel gunMod;
	public static Texture gunTex;
	public static TextureRegion guuulp;
	public static TextureRegion home;
	public static StillModel hoopMesh;
	public static Sound hoopSound;
	public static Texture hoopTex;
	public static Sound hornSound;
	public static TextureRegion hudBacker;
	public static Texture hudTex;
	public static TextureRegion hurtBlur;
	public static Sound increase;
	public static TextureRegion invin;
	public static StillModel itemBox;
	public static Texture itemBox1;
	public static Texture itemBox2;
	public static TextureRegion itemBoxActive;
	public static TextureRegion itemBoxDead;
	public static Sound itemBoxSound;
	public static Texture itemBoxTex;
	public static Sound itemShuffleSound;
	public static StillModel jumpMod;
	public static Sound jumpSound;
	public static Texture jumpTex;
	public static Sound landSound;
	public static TextureRegion lap;
	public static TextureRegion lapBacker;
	public static TextureRegion lapReg;
	public static Texture level2roadTex;
	public static StillModel level2street;
	public static StillModel level2trees;
	public static StillModel level2wall1;
	public static Texture level2wallTex;
	public static StillModel level3road;
	public static StillModel level3wall;
	public static StillModel level4road;
	public static StillModel level4wall;
	public static TextureRegion lifeBar;
	public static TextureRegion lifeEmpty;
	public static TextureRegion lifeFull;
	public static TextureRegion lifeIcon;
	public static TextureRegion lightBolt;
	public static TextureRegion lightningIcon;
	public static Sound lightningSound;
	public static TextureRegion lock;
	public static TextureRegion magnet;
	public static TextureRegion menu;
	public static TextureRegion menuButton;
	public static Sound minigunSound;
	public static TextureRegion moreGames;
	public static TextureRegion musicButton;
	public static TextureRegion[] partDebri;
	public static Texture partTex;
	public static TextureRegion pauseButton;
	public static TextureRegion pave;
	public static Texture paveTex;
	public static TextureRegion playButton;
	public static TextureRegion plus;
	public static TextureRegion plus10;
	public static TextureRegion powerBacker;
	public static TextureRegion powerFiller;
	public static TextureRegion pressBoost;
	public static TextureRegion puff;
	public static TextureRegion puffBrown;
	public static TextureRegion puffGrey;
	public static Texture puffTex;
	public static TextureRegion rateButton;
	public static TextureRegion[] redNum;
	public static TextureRegion retryButton;
	public static TextureRegion ringIcon;
	public static Texture road3Tex;
	public static Texture road4Tex;
	public static TextureRegion scoreBacker;
	public static TextureRegion scoreBackerHighlight;
	public static TextureRegion scoreReg;
	public static Texture scoresTex;
	public static Texture selectTex;
	public static TextureRegion shadow;
	public static Texture shadowTex;
	public static TextureRegion shell;
	public static StillModel shellMod;
	public static Texture shellTex;
	public static Sound shootSound;
	public static TextureRegion smallPressButton;
	public static StillModel smasherMod;
	public static Texture smasherTex;
	public static Animation smokeSprite;
	public static StillModel solidWall;
	public static TextureRegion soundButton;
	public static Animation sparkAnim;
	public static Texture sparkTex;
	public static TextureRegion speedBar;
	public static TextureRegion speedIcon;
	public static TextureRegion squish;
	public static Sound squishSound;
	public static Texture squishTex;
	public static TextureRegion statBacker;
	public static TextureRegion streak;
	public static Animation streakAnim;
	public static Texture street1Tex;
	public static Texture street2Tex;
	public static TextureRegion t3dr;
	public static TextureRegion timeReg;
	public static StillModel tire;
	public static Texture tireTex;
	public static TextureRegion title;
	public static Animation titleFlash;
	public static Animation titleSpin;
	public static Texture titleTex;
	public static TextureRegion topScore;
	public static TextureRegion totalReg;
	public static TextureRegion tredB;
	public static Texture tredTex;
	public static TextureRegion tredW;
	public static Sound trickSound;
	public static TextureRegion trr;
	public static StillModel tunnelEntMesh;
	public static StillModel tunnelMesh;
	public static Texture tunnelTex;
	public static TextureRegion turnBar;
	public static TextureRegion turnIcon;
	public static TextureRegion unlockPrompt;
	public static Texture wall3Tex;
	public static Texture wall4Tex;
	public static TextureRegion warn;
	public static Sound warnSound;
	public static TextureRegion[] whiteNum;
	public static TextureRegion xOut;
	public static TextureRegion[] yellowNum;

	/**
	 * Index of the next phase load() will run, from 0 to 8. dispose() sets it back to 0.
	 */
	public static int loadPhase = 0;
	static ObjLoader objLoader = new ObjLoader();
	/**
	 * Unlike the other arrays, this one is allocated at class initialisation. Its five slots are
	 * filled in loadPhase1, and bikeTexs uses the same slot numbering.
	 */
	public static StillModel bikeMods[] = new StillModel[5];
	/**
	 * One hints object is shared by every loadStillModel call in this class, so changing it
	 * affects how all models are read.
	 */
	static ModelLoaderHints mdh = new ModelLoaderHints(true);
	TextureLoader lod;

	/**
	 * Loads one phase of assets per call. Returns true once the last phase
	 * has been loaded.
	 */
	public static boolean load() {
		// Counter value k runs phase method k+1. For example, loadPhase 3 runs loadPhase4 and then
		// becomes 4, so the next call runs loadPhase5.
		switch (loadPhase) {
		case 0:
			loadPhase1();
			break;
		case 1:
			loadPhase2();
			break;
		case 2:
			loadPhase3();
			break;
		case 3:
			loadPhase4();
			break;
		case 4:
			loadPhase5();
			break;
		case 5:
			loadPhase6();
			break;
		case 6:
			loadPhase7();
			break;
		case 7:
			loadPhase8();
			break;
		// The last phase returns before the increment, so loadPhase stays at 8 once loading
		// finishes, and a further call would run loadPhase9 again and return true.
		case 8:
			loadPhase9();
			return true;
		// Reached only when loadPhase is outside 0 to 8. Nothing is loaded, but the counter still
		// increments and false is returned.
		default:
			break;
		}
		// The increment comes after the phase's work, so if a phase throws, loadPhase is unchanged
		// and the next call retries that same phase.
		loadPhase++;
		return false;
	}

	/**
	 * Returns 0 before the first call and n after n calls, capped at 8. It reads 8 both just
	 * before and just after the final phase, so it cannot by itself tell those two states apart.
	 */
	public static int getLoadPhase() {
		return loadPhase;
	}

	/**
	 * Loads the five player vehicle models, the bomb and tire models with their textures, and the
	 * particle sprites cut from the smoke, squish and debris sheets.
	 */
	private static void loadPhase1() {

		// Slots are filled out of order because only the index matters: bikeTexs in loadPhase2
		// uses the same numbering, so slot 4 pairs mtruck1.obj with its texture.
		bikeMods[4] = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/trucks/mtruck1.obj"), mdh);
		bikeMods[1] = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/trucks/monsterpickup1.obj"), mdh);
		bikeMods[0] = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/trucks/monsterbronco1.obj"), mdh);
		bikeMods[3] = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/trucks/monsterhummer1.obj"), mdh);
		bikeMods[2] = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/trucks/monstervan1.obj"), mdh);
		bomb = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/trucks/bomb1.obj"), mdh);
		tire = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/trucks/tire1.obj"), mdh);

		// The true argument asks libGDX to generate mipmaps for the texture. Most 3D and particle
		// textures here pass it, while the UI sheets do not.
		bombTex = new Texture(Gdx.files.internal("vehicles/trucks/bomb1.png"), true);
		tireTex = new Texture(Gdx.files.internal("vehicles/trucks/tire1.png"), true);

		puffTex = new Texture(Gdx.files.internal("sprites/smokepuff2.png"),
				true);
		puff = new TextureRegion(puffTex, 0, 0, 64, 64);

		squishTex = new Texture(Gdx.files.internal("sprites/squish1.png"),
				true);
		squish = new TextureRegion(squishTex, 0, 0, 128, 128);

		// The debris sheet as read here has a 2x2 grid of 32px debris tiles at the top left, two
		// 64px puffs on the y=64 row, brick chips on the y=128 row and crate chips on the y=160
		// row.
		partTex = new Texture(Gdx.files.internal("sprites/debriTex.png"), true);
		partDebri = new TextureRegion[4];
		// Tiles go left to right, then down: index 2 is the lower-left tile at (0,32) and index 3
		// is the lower-right tile at (32,32).
		partDebri[0] = new TextureRegion(partTex, 0, 0, 32, 32);
		partDebri[1] = new TextureRegion(partTex, 32, 0, 32, 32);
		partDebri[2] = new TextureRegion(partTex, 0, 32, 32, 32);
		partDebri[3] = new TextureRegion(partTex, 32, 32, 32, 32);

		bricks = new TextureRegion[3];
		// Chip n starts at x = 32n, so bricks[2] covers x 64 to 96 on the y=128 row. The crate
		// chips below follow the same spacing on the y=160 row.
		bricks[0] = new TextureRegion(partTex, 0, 128, 32, 32);
		bricks[1] = new TextureRegion(partTex, 32, 128, 32, 32);
		bricks[2] = new TextureRegion(partTex, 64, 128, 32, 32);

		crateDebri = new TextureRegion[3];
		crateDebri[0] = new TextureRegion(partTex, 0, 160, 32, 32);
		crateDebri[1] = new TextureRegion(partTex, 32, 160, 32, 32);
		crateDebri[2] = new TextureRegion(partTex, 64, 160, 32, 32);

		// A 64x64 cell placed just right of the 2x2 debris grid, at x 64 on the top row.
		plus10 = new TextureRegion(partTex, 64, 0, 64, 64);

		puffGrey = new TextureRegion(partTex, 0, 64, 64, 64);
		puffBrown = new TextureRegion(partTex, 64, 64, 64, 64);

	}

	/**
	 * Allocates a fresh bikeTexs array each time it runs, so rerunning this phase replaces the
	 * array instead of refilling it.
	 */
	private static void loadPhase2() {
		
		// Each slot holds the texture for the bikeMods model at the same index, for example 4 is
		// lannolix1.png for mtruck1.obj.
		bikeTexs = new Texture[5];

		bikeTexs[4] = new Texture(
				Gdx.files.internal("vehicles/trucks/lannolix1.png"), true);
		bikeTexs[1] = new Texture(
				Gdx.files.internal("vehicles/trucks/monsterpickup1.png"), true);
		bikeTexs[0] = new Texture(
				Gdx.files.internal("vehicles/trucks/monsterbronco1.png"), true);
		bikeTexs[3] = new Texture(
				Gdx.files.internal("vehicles/trucks/monsterhummer1.png"), true);
		bikeTexs[2] = new Texture(
				Gdx.files.internal("vehicles/trucks/monstervan1.png"), true);
		
	}

	/**
	 * Allocates 13 model slots and fills indices 0 to 7 in mixed order. carTexs in loadPhase4 uses
	 * the same indices, so, for example, slot 7 pairs the truck1 model with the bangtruck1
	 * texture.
	 */
	private static void loadPhase3() {
		carMods = new StillModel[13];
		carMods[0] = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/cars/bronco.obj"), mdh);
		carMods[1] = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/cars/car1.obj"), mdh);
		carMods[4] = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/cars/car2.obj"), mdh);

		carMods[2] = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/cars/jeep1.obj"), mdh);
		carMods[5] = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/cars/pickup1.obj"), mdh);
		carMods[7] = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/cars/truck1.obj"), mdh);
		carMods[6] = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/cars/van1.obj"), mdh);
		carMods[3] = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("vehicles/cars/wagon1.obj"), mdh);
		
	}

	/**
	 * Completes the traffic-car model/texture pairing started in loadPhase3 and cuts the
	 * vehicle-select screen sprites from the select sheet.
	 */
	private static void loadPhase4() {

		carTexs = new Texture[13];

		carTexs[0] = new Texture(
				Gdx.files.internal("vehicles/cars/bronco1.png"), true);
		carTexs[1] = new Texture(Gdx.files.internal("vehicles/cars/car1.png"),
				true);
		carTexs[4] = new Texture(Gdx.files.internal("vehicles/cars/car2.png"),
				true);
		carTexs[2] = new Texture(Gdx.files.internal("vehicles/cars/jeep1.png"),
				true);
		carTexs[5] = new Texture(
				Gdx.files.internal("vehicles/cars/pickup1.png"), true);
		carTexs[7] = new Texture(
				Gdx.files.internal("vehicles/cars/bangtruck1.png"), true);
		carTexs[6] = new Texture(Gdx.files.internal("vehicles/cars/van1.png"),
				true);
		carTexs[3] = new Texture(
				Gdx.files.internal("vehicles/cars/wagon1.png"), true);
		
		// Loaded without the mipmap flag, like the other flat UI sheets (spark, shadow, tred,
		// highscores and hud).
		selectTex = new Texture(Gdx.files.internal("sprites/select.png"));

		arrow = new TextureRegion(selectTex, 0, 0, 64, 119);
		// The three stat icons sit in one row 80px apart, at x 160, 240 and 320, and each is
		// 72x66.
		speedIcon = new TextureRegion(selectTex, 160, 0, 72, 66);
		turnIcon = new TextureRegion(selectTex, 240, 0, 72, 66);
		accelIcon = new TextureRegion(selectTex, 320, 0, 72, 66);

		trr = new TextureRegion(selectTex, 0, 384, 128, 128);
		t3dr = new TextureRegion(selectTex, 192, 384, 72, 72);
		guuulp = new TextureRegion(selectTex, 320, 384, 128, 128);
		moreGames = new TextureRegion(selectTex, 320, 260, 149, 121);
		

		// The four stat bars are stacked 16px apart starting at y=256, each 63x13, so accelBar,
		// the fourth, sits at y=304.
		lifeBar = new TextureRegion(selectTex, 0, 256, 63, 13);
		speedBar = new TextureRegion(selectTex, 0, 272, 63, 13);
		turnBar = new TextureRegion(selectTex, 0, 288, 63, 13);
		accelBar = new TextureRegion(selectTex, 0, 304, 63, 13);

		statBacker = new TextureRegion(selectTex, 64, 0, 400, 262);
		bikeBacker = new TextureRegion(selectTex, 176, 128, 100, 100);
		ringIcon = new TextureRegion(selectTex, 288, 128, 51, 51);
		
	}

	/**
	 * Environment textures for the four levels plus the tunnel. The matching meshes load in
	 * loadPhase6, so a level's road or wall is only complete once both phases have run.
	 */
	private static void loadPhase5() {
		desertTex = new Texture(Gdx.files.internal("envi/new/desert1.png"),
				true);
		tunnelTex = new Texture(Gdx.files.internal("envi/tunnel/tunnel.png"),
				true);

		crateTex = new Texture(Gdx.files.internal("envi/tunnel/tunnel1.png"),
				true);
		desertStreetTex = new Texture(
				Gdx.files.internal("envi/new/road1.png"), true);
		desertWallTex = new Texture(Gdx.files.internal("envi/new/wall1.png"),
				true);
		level2roadTex = new Texture(
				Gdx.files.internal("envi/new/level2/road2.png"), true);
		level2wallTex = new Texture(
				Gdx.files.internal("envi/new/level2/wall2.png"), true);

		road3Tex = new Texture(
				Gdx.files.internal("envi/new/level3/road3.png"), true);
		wall3Tex = new Texture(
				Gdx.files.internal("envi/new/level3/wall3.png"), true);
		road4Tex = new Texture(
				Gdx.files.internal("envi/new/level4/road4.png"), true);
		wall4Tex = new Texture(
				Gdx.files.internal("envi/new/level4/wall4.png"), true);
		
	}

	/**
	 * Road, wall and tree meshes for the four levels, plus the tunnel, guard rail and the solid
	 * and broken brick wall pieces. All of them use the shared mdh hints.
	 */
	private static void loadPhase6() {
		desertStreet = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/new/level1_road1.obj"), mdh);
		desertWall = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/new/level1_wall1.obj"), mdh);
		level2street = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/new/level2/level2_road2.obj"), mdh);
		level2wall1 = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/new/level2/level2_wall2.obj"), mdh);
		level2trees = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/new/level2/trees1_wall2.obj"), mdh);
		solidWall = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/tunnel/brickwall_solid.obj"), mdh);
		brokenWallL = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/tunnel/brickwall_left.obj"), mdh);
		brokenWallR = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/tunnel/brickwall_right.obj"), mdh);
		guardRail = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/guardrail1_tunnel1.obj"), mdh);
		tunnelMesh = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/tunnel/tunnel1.obj"), mdh);
		level3road = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/new/level3/level3_road3.obj"), mdh);
		level3wall = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/new/level3/level3_wall3.obj"), mdh);
		level4road = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/new/level4/level4_road4.obj"), mdh);
		level4wall = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/new/level4/level4_wall4.obj"), mdh);
		
	}

	/**
	 * Loads the jump ramp and crate props, the fire-sheet animations and icons, the spark, shadow,
	 * tread and coin sprites, and the power-up models, each followed by its texture.
	 */
	private static void loadPhase7() {
		
		jumpMod = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("envi/new/jump2.obj"), mdh);
		jumpTex = new Texture(Gdx.files.internal("vehicles/cars/jump1.png"),
				true);

		crateMod = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("other/crate1_tunnel1.obj"), mdh);

		fireTex = new Texture(Gdx.files.internal("sprites/fire1.png"), true);
		// The frames array is local; only the Animation built from it is kept in a field.
		TextureRegion[] fireFrames = new TextureRegion[8];
		for (int i = 0; i < fireFrames.length; i++) {
			// Frame i starts at x = 48i and is 50px wide. For example, frame 3 spans x 144 to 194,
			// and the last frame, i = 7, ends at x 386.
			fireFrames[i] = new TextureRegion(fireTex, i * 48, 0, 50, 100);
		}
		// At 0.03 s per frame over eight frames, one cycle lasts 0.24 s.
		fireSprite = new Animation(0.03f, fireFrames);
		// Nine 128x64 frames at about 1/15 s each, roughly 0.6 s in total. The first frame sits at
		// (192,128), and the rest run across the rows at y 192, 256 and 320, three per row.
		expSprite = new Animation(0.06666667f, new TextureRegion(fireTex, 192,
				128, 128, 64), new TextureRegion(fireTex, 0, 192, 128, 64),
				new TextureRegion(fireTex, 128, 192, 128, 64),
				new TextureRegion(fireTex, 256, 192, 128, 64),
				new TextureRegion(fireTex, 0, 256, 128, 64),
				new TextureRegion(fireTex, 128, 256, 128, 64),
				new TextureRegion(fireTex, 256, 256, 128, 64),
				new TextureRegion(fireTex, 0, 320, 128, 64),
				new TextureRegion(fireTex, 128, 320, 128, 64));
		// Three 64x64 frames along the y=128 row at 0.1 s each, giving a 0.3 s cycle.
		streakAnim= new Animation(0.1f, new TextureRegion(fireTex, 0, 128,64, 64),
				new TextureRegion(fireTex, 64, 128, 64, 64),
				new TextureRegion(fireTex, 128, 128, 64, 64));
		boostFlare = new TextureRegion(fireTex, 320, 128, 45, 60);
		
		// Three 128px icons across the bottom band of the fire sheet, starting at y=384.
		boulderIcon = new TextureRegion(fireTex, 0, 384, 128, 128);
		fireIcon = new TextureRegion(fireTex, 128, 384, 128, 128);
		lightningIcon = new TextureRegion(fireTex, 256, 384, 128, 128);
		streak = new TextureRegion(fireTex, 0, 106, 256, 22);
		// A tall strip covering x 384 to 512 from the top of the sheet down to y 512.
		lightBolt = new TextureRegion(fireTex, 384, 0, 128, 512);

		sparkTex = new Texture(Gdx.files.internal("sprites/spark.png"));
		// Five 64px frames: four across the top row, with the fifth wrapping to the start of the
		// second row. At 0.05 s each, one cycle lasts 0.25 s.
		sparkAnim = new Animation(0.05f, new TextureRegion(sparkTex, 0, 0, 64, 64),
				new TextureRegion(sparkTex, 64, 0, 64, 64),
				new TextureRegion(sparkTex, 128, 0, 64, 64),
				new TextureRegion(sparkTex, 192, 0, 64, 64),
				new TextureRegion(sparkTex, 0, 64, 64, 64));
		
		shadowTex = new Texture(Gdx.files.internal("sprites/shadow.png"));
		shadow = new TextureRegion(shadowTex, 0, 0, 128, 128);
		tredTex = new Texture(Gdx.files.internal("sprites/tred.png"));
		// Two 32x64 tread marks side by side on one sheet, starting at x 0 and x 32.
		tredB = new TextureRegion(tredTex, 0, 0, 32, 64);
		tredW = new TextureRegion(tredTex, 32, 0, 32, 64);

		coinTexa = new Texture(Gdx.files.internal("sprites/coin.png"), true);
		coina = new TextureRegion(coinTexa, 0, 0, 64, 64);

		// Each power-up model is followed by its texture from the same folder.
		itemBox = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("powers/itembox1.obj"), mdh);
		itemBoxTex = new Texture(Gdx.files.internal("powers/itembox1.png"), true);
		boulderMod = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("powers/boulder1.obj"), mdh);
		boulderTex = new Texture(Gdx.files.internal("powers/boulder1.png"), true);
		gunMod = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("powers/gun1.obj"), mdh);
		gunTex = new Texture(Gdx.files.internal("powers/gun1.png"), true);
		smasherMod = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("powers/smasher1.obj"), mdh);
		smasherTex = new Texture(Gdx.files.internal("powers/smasher1.png"), true);
		shellMod = ModelLoaderRegistry.loadStillModel(
				Gdx.files.internal("powers/shell1.obj"), mdh);
		shellTex = new Texture(Gdx.files.internal("powers/shell1.png"), true);

		// Power-up sprites: a row of 64px icons at the top, the four lightning arch frames below.
		archTex = new Texture(Gdx.files.internal("sprites/powers.png"), true);
		ghost = new TextureRegion(archTex, 0, 0, 64, 64);
		bullet = new TextureRegion(archTex, 64, 0, 32, 64);
		shell = new TextureRegion(archTex, 128, 0, 64, 64);
		invin = new TextureRegion(archTex, 192, 0, 64, 64);
		// Each frame is a 64x192 column starting at y=64, one per 64px column from x 0 to 192. At
		// 0.05 s each, the four frames give a 0.2 s cycle.
		archSprite = new Animation(0.05f, new TextureRegion(archTex, 0, 64, 64, 192),
				new TextureRegion(archTex, 64, 64, 64, 192),
				new TextureRegion(archTex, 128, 64, 64, 192),
				new TextureRegion(archTex, 192, 64, 64, 192));
		
	}

	/**
	 * Cuts the high-score, HUD and button sprites, then loads music through MusicHandler as the
	 * phase's final step.
	 */
	private static void loadPhase8() {
		
		scoresTex = new Texture(Gdx.files.internal("sprites/highscores.png"));
		// Layout of the high-score sheet as read here: header and score rows stacked at y 0, 64
		// and 128, three labels along y=192 at x 0, 192 and 384, and the lock icon in the
		// top-right corner at x 432.
		topScore = new TextureRegion(scoresTex, 0, 0, 302, 61);
		scoreBacker = new TextureRegion(scoresTex, 0, 64, 401, 44);
		scoreBackerHighlight = new TextureRegion(scoresTex, 0, 128, 401, 44);
		scoreReg = new TextureRegion(scoresTex, 0, 192, 135, 35);
		timeReg = new TextureRegion(scoresTex, 192, 192, 93, 33);
		totalReg = new TextureRegion(scoresTex, 384, 192, 115, 32);
		lock = new TextureRegion(scoresTex, 432, 0, 80, 80);
		unlockPrompt = new TextureRegion(scoresTex, 0, 256, 305, 142);
		rateButton = new TextureRegion(scoresTex, 320, 256, 147, 125);

		hudTex = new Texture(Gdx.files.internal("sprites/hud.png"));
		// A full 480px-wide strip starting at y=269 on the hud sheet. hudBacker below uses the
		// same width at the top of the sheet.
		boostArch = new TextureRegion(hudTex, 0, 269, 480, 96);

		hudBacker = new TextureRegion(hudTex, 0, 0, 480, 86);
		lapBacker = new TextureRegion(hudTex, 128, 192, 75, 63);

		hurtBlur = new TextureRegion(hudTex, 384, 192, 64, 64);
		blackness = new TextureRegion(hudTex, 0, 256, 64, 64);
		warn = new TextureRegion(hudTex, 0, 320, 228, 192);

		// The full and empty life icons are the same 32x30 size, placed 64px apart on the y=192
		// row.
		lifeFull = new TextureRegion(hudTex, 320, 192, 32, 30);
		lifeEmpty = new TextureRegion(hudTex, 256, 192, 32, 30);

		// The full and empty boost gauges share the 29x55 size, at x 64 and x 0 on the y=192 row.
		boostFull = new TextureRegion(hudTex, 64, 192, 29, 55);
		boostEmpty = new TextureRegion(hudTex, 0, 192, 29, 55);
		
		ballIcon = new TextureRegion(hudTex, 128, 64, 128, 128);
		lifeIcon = new TextureRegion(hudTex, 256, 192, 64, 64);
		
		powerBacker = new TextureRegion(hudTex, 0, 384, 200, 40);
		powerFiller = new TextureRegion(hudTex, 128, 448, 40, 40);
		xOut = new TextureRegion(hudTex, 192, 320, 64, 64);
		
		lap = new TextureRegion(hudTex, 128, 256, 79, 32);
		combo = new TextureRegion(hudTex, 0, 0, 164, 81);
		comboX = new TextureRegion(hudTex, 256, 0, 39, 32);
		plus = new TextureRegion(hudTex, 192, 0, 25, 25);

		yellowNum = new TextureRegion[10];
		redNum = new TextureRegion[10];
		whiteNum = new TextureRegion[10];

		// Digit glyph i of a colour sits at x = 192 + 32i, so index 0 is at x 192 and index 9 at x
		// 480. The white row is at y=32 and the yellow row at y=64.
		for (int i = 0; i < 10; i++) {
			whiteNum[i] = new TextureRegion(hudTex, 192 + i * 32, 32, 32, 32);
		}
		for (int i = 0; i < 10; i++) {
			yellowNum[i] = new TextureRegion(hudTex, 192 + i * 32, 64, 32, 32);
		}
		for (int i = 0; i < 10; i++) {
			redNum[i] = new TextureRegion(hudTex, 192 + i * 32, 92, 32, 32);
		}
		lapReg = new TextureRegion(hudTex, 128, 256, 95, 41);

		// These three regions are cut from titleTex rather than hudTex, so titleTex must already
		// hold a texture when this phase runs.
		playButton = new TextureRegion(titleTex, 0, 320, 173, 129);
		retryButton = new TextureRegion(titleTex, 192, 320, 173, 129);
		menuButton = new TextureRegion(titleTex, 384, 320, 113, 111);
		
		// The four 113x111 buttons form a 2x2 block at x 256 and 384, on the y=256 and y=384 rows.
		musicButton = new TextureRegion(hudTex, 256, 256, 113, 111);
		soundButton = new TextureRegion(hudTex, 384, 256, 113, 111);
		exitButton = new TextureRegion(hudTex, 384, 384, 113, 111);
		pauseButton = new TextureRegion(hudTex, 256, 384, 113, 111);

		bigPressButton = new TextureRegion(hudTex, 0, 320, 151, 103);
		smallPressButton = new TextureRegion(hudTex, 0, 425, 91, 88);

		pressBoost = new TextureRegion(hudTex, 0, 128, 494, 42);
		
		/********* Music loading *******/
		MusicHandler.loadMusic();
		
	}

	/**
	 * Creates every sound effect from an internal ogg file. This is the last phase, so load()
	 * returns true right after it.
	 */
	private static void loadPhase9() {
		// Each newSound call gives an independent Sound object, and the fields are simply
		// reassigned if this phase runs again.
		engineSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/carloop.ogg"));
		explosionSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/explosion.ogg"));
		boopSound = Gdx.audio.newSound(Gdx.files.internal("sounds/boop.ogg"));
		jumpSound = Gdx.audio.newSound(Gdx.files.internal("sounds/jump5.ogg"));
		trickSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/trick.ogg"));
		landSound = Gdx.audio.newSound(Gdx.files.internal("sounds/land.ogg"));
		coinSound = Gdx.audio.newSound(Gdx.files.internal("sounds/coin1.ogg"));
		warnSound = Gdx.audio.newSound(Gdx.files.internal("sounds/warn.ogg"));
		coinExpSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/coinexp.ogg"));
		buttonSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/button1.ogg"));
		grindSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/crunch_loop1.ogg"));
		hornSound = Gdx.audio
				.newSound(Gdx.files.internal("sounds/car_horn.ogg"));
		brickWallSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/crash1.ogg"));
		boostPunchSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/boost_punch.ogg"));
		squishSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/metalglass1.ogg"));
		
		increase = Gdx.audio
				.newSound(Gdx.files.internal("sounds/increase1.ogg"));
		drift = Gdx.audio
				.newSound(Gdx.files.internal("sounds/skid1.ogg"));

		crateSmash = Gdx.audio
				.newSound(Gdx.files.internal("sounds/cratesmash.ogg"));

		itemBoxSound = Gdx.audio.newSound(Gdx.files.internal("sounds/itembox.ogg"));
		itemShuffleSound = Gdx.audio.newSound(Gdx.files.internal("sounds/itemshuffle.ogg"));
		flameSound = Gdx.audio.newSound(Gdx.files.internal("sounds/flame.ogg"));
		minigunSound = Gdx.audio.newSound(Gdx.files.internal("sounds/minigun.ogg"));
		archSound = Gdx.audio.newSound(Gdx.files.internal("sounds/arch.ogg"));
		lightningSound = Gdx.audio.newSound(Gdx.files.internal("sounds/lightning.ogg"));
		shootSound = Gdx.audio.newSound(Gdx.files.internal("sounds/shoot.ogg"));
		
	}

	/**
	 * Hands music cleanup to MusicHandler and rewinds loadPhase to 0. A later series of load()
	 * calls therefore starts again at loadPhase1 and reassigns the fields it loads.
	 */
	public static void dispose() {
		MusicHandler.dispose();
		loadPhase = 0;
	}

}
