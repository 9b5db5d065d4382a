/*
 * Shows a screen of three download offers, each an icon button with either its coin reward or an
 * "Accepted" label, plus the player's coin total and an exit button. Touches are unprojected into
 * a 480x800 GUI space and passed to each button. Releasing an offer button opens its store page
 * and stores the offer's index in offerId. The next render, after drawing, calls processOffer,
 * which marks the offer accepted in Settings, adds its coins through Purse and clears offerId. The
 * screen gets input only between show and hide, which add it to and remove it from the shared
 * InputMultiplexer.
 */
package com.lannolix.roadsmash.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;
import com.lannolix.monstersmash.MottoStarter;
import com.lannolix.monstersmash.Settings;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.effects.OccilatingFloat;
import com.lannolix.roadsmash.input.CircleButton;
import com.lannolix.roadsmash.input.RectButton;
import com.lannolix.roadsmash.purse.Purse;

public class OfferScreen extends BaseScreen implements InputProcessor {

	/**
	 * Scratch vectors reused by every touch handler: touch holds the unprojected point and touch2d
	 * its x and y for the button hit tests.
	 */
	Vector3 touch = new Vector3();
	Vector2 touch2d = new Vector2();

	CircleButton exit = new CircleButton(new Vector2(48, 740), 32);
	OccilatingFloat exitScale = new OccilatingFloat(1, 0.9f, 1.1f, 3);
	/**
	 * Pulsing scale for the offer icons while they are not pressed.
	 */
	OccilatingFloat coinScale = new OccilatingFloat(1.1f, 0.9f, 1.0f, 4);
	RectButton firstOfferButton = new RectButton(new Vector2(128, 560), 128, 128);
	RectButton secondOfferButton = new RectButton(new Vector2(128, 380), 128, 128);
	RectButton thirdOfferButton = new RectButton(new Vector2(128, 200), 128, 128);
	final int FIRST_OFFER = 0;
	final int SECOND_OFFER = 1;
	final int THIRD_OFFER = 2;
	/**
	 * -1 means no offer is pending; otherwise it indexes Settings.offersAcepted and
	 * Const.offerRewards.
	 */
	int offerId = -1;

	InputMultiplexer inputMultiplexer;

	OrthographicCamera guiCam;
	SpriteBatch batch;
	Camera cam;

	public OfferScreen(MottoStarter game, InputMultiplexer inputMultiplexer) {
		super(game);
		this.inputMultiplexer = inputMultiplexer;
		// GUI camera centred on (240, 400), so GUI coordinates run from (0, 0) at bottom left to
		// (480, 800) at top right.
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		guiCam.update();
		batch = new SpriteBatch();
		cam = new PerspectiveCamera(67, 480, 800);
		cam.position.set(0, 0, 7);
		cam.lookAt(0, 0, 0);
	}

	@Override
	public void render(float deltaTime) {
		// These y values are reset every frame, so the constructor's 560 and 380 are replaced
		// before any drawing or hit test; the third button keeps 200.
		firstOfferButton.pos.y = 510;
		secondOfferButton.pos.y = 350;
		super.update(deltaTime);
		exitScale.update(deltaTime);
		coinScale.update(deltaTime);
		GL10 gl = Gdx.gl10;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_FOG);

		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		cam.update();
		cam.apply(gl);

		// The shared font is doubled for this screen's text and set back to 1 after the batch
		// ends, so other drawing with it keeps its normal size.
		Assets.font.setScale(2);

		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();

		// The origin is the sprite's centre, so the 1.25 press scale grows around it; with pos
		// (48, 740) and radius 32 the 64x64 sprite starts at (16, 708).
		batch.draw(Assets.exitButton, exit.pos.x - exit.radius, exit.pos.y - exit.radius, exit.radius, exit.radius, exit.radius * 2, exit.radius * 2,
				exit.isPressed() ? 1.25f : 1, exit.isPressed() ? 1.25f : 1, 0);

		batch.draw(Assets.trr, firstOfferButton.pos.x - 64, firstOfferButton.pos.y - 64, 64, 64, 128, 128, firstOfferButton.isPressed() ? 1.25f : coinScale
				.getValue(), firstOfferButton.isPressed() ? 1.25f : coinScale.getValue(), 0);
		// For the first button at x 128, the coin icon is drawn at x 196 and the reward text at x
		// 320; "Accepted" is drawn at x 256.
		if (!Settings.offersAcepted[0]) {
			batch.draw(Assets.coina, firstOfferButton.pos.x - 32 + 100, firstOfferButton.pos.y - 32, 32, 32, 64, 64, 1, 1, 0);
			Assets.font.draw(batch, "X " + Const.offerRewards[0], firstOfferButton.pos.x + 64 * 3, firstOfferButton.pos.y);
		} else {
			Assets.font.draw(batch, "Accepted", firstOfferButton.pos.x + 64 * 2, firstOfferButton.pos.y);
		}
		batch.draw(Assets.t3dr, secondOfferButton.pos.x - 64, secondOfferButton.pos.y - 64, 64, 64, 128, 128, secondOfferButton.isPressed() ? 1.25f
				: coinScale.getValue(), secondOfferButton.isPressed() ? 1.25f : coinScale.getValue(), 0);
		if (!Settings.offersAcepted[1]) {
			batch.draw(Assets.coina, secondOfferButton.pos.x - 32 + 100, secondOfferButton.pos.y - 32, 32, 32, 64, 64, 1, 1, 0);
			Assets.font.draw(batch, "X " + Const.offerRewards[1], secondOfferButton.pos.x + 64 * 3, secondOfferButton.pos.y);
		} else {
			Assets.font.draw(batch, "Accepted", secondOfferButton.pos.x + 64 * 2, secondOfferButton.pos.y);
		}
		batch
				.draw(Assets.guuulp, thirdOfferButton.pos.x - 64, thirdOfferButton.pos.y - 64, 64, 64, 128, 128, thirdOfferButton.isPressed() ? 1.25f
						: coinScale.getValue(), thirdOfferButton.isPressed() ? 1.25f : coinScale.getValue(), 0);
		if (!Settings.offersAcepted[2]) {
			batch.draw(Assets.coina, thirdOfferButton.pos.x - 32 + 100, thirdOfferButton.pos.y - 32, 32, 32, 64, 64, 1, 1, 0);
			Assets.font.draw(batch, "X " + Const.offerRewards[2], thirdOfferButton.pos.x + 64 * 3, thirdOfferButton.pos.y);
		} else {
			Assets.font.draw(batch, "Accepted", thirdOfferButton.pos.x + 64 * 2, thirdOfferButton.pos.y);
		}
		// Player's current coin total near the top of the screen.
		batch.draw(Assets.coina, 128, 600, 32, 32, 64, 64, 1, 1, 0);
		Assets.font.draw(batch, "X " + Purse.points, 200, 640);

		Assets.font.draw(batch, "Download For Coins", 120, 750);

		batch.end();
		Assets.font.setScale(1);
		super.render(guiCam, batch);

		// The reward is granted here, after drawing, so it lands on the frame after the release
		// that set offerId.
		if (offerId != -1) {
			processOffer();
		}
	}

	@Override
	public void show() {
		inputMultiplexer.addProcessor(this);
	}

	@Override
	public void hide() {
		inputMultiplexer.removeProcessor(this);
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Converts window pixels, whose y grows downward, into GUI coordinates; on an
		// 800-pixel-high window a touch at y 60 becomes GUI y 740, the exit button's row.
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x, touch.y);
		exit.pressDown(touch2d, pointer);
		firstOfferButton.pressDown(touch2d, pointer);
		secondOfferButton.pressDown(touch2d, pointer);
		thirdOfferButton.pressDown(touch2d, pointer);
		// Returning false lets the other processors in the multiplexer see the event too.
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x, touch.y);
		if (exit.pressUp(touch2d, pointer)) {
			game.setScreen(game.selectScreen);
		}
		// the offer is marked as accepted and rewarded in processOffer()
		if (firstOfferButton.pressUp(touch2d, pointer)) {
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.offer.first");
			offerId = FIRST_OFFER;
		}
		if (secondOfferButton.pressUp(touch2d, pointer)) {
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.offer.second");
			offerId = SECOND_OFFER;
		}
		if (thirdOfferButton.pressUp(touch2d, pointer)) {
			Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.example.offer.third");
			offerId = THIRD_OFFER;
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x, touch.y);
		return false;
	}

	// Grants the reward of the selected offer once
	private void processOffer() {

		// Tapping an offer that is already accepted still opens its page but grants no further
		// coins.
		if (!Settings.offersAcepted[offerId]) {
			Settings.offersAcepted[offerId] = true;
			Purse.addCoins(Const.offerRewards[offerId]);
			if (SoundSettings.soundEnabled)
				Assets.coinExpSound.play();
		}
		// Cleared in every case so that render stops calling processOffer until another offer is
		// released.
		offerId = -1;

	}

}
