/*
 * Shows the title, a progress bar and a random quote while assets load, then builds the other
 * screens and switches to the main menu. The constructor loads the title texture and the font
 * itself, because render draws them before any Assets.load() call. Each frame draws first and then
 * advances loading, skipping the load on the very first frame. The screen sets itself as the input
 * processor directly, and every input handler returns false.
 */
package com.lannolix.roadsmash.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;
import com.lannolix.monstersmash.MottoStarter;

public class LoadingScreen extends BaseScreen {

	OrthographicCamera guiCam;
	SpriteBatch batch;
	int quoteIndex;
	TextureRegion loadBack, loadFill;
	boolean firstRun = true;

	public LoadingScreen(MottoStarter game) {
		super(game);
		// Registered through Gdx.input directly, not through a multiplexer.
		Gdx.input.setInputProcessor(this);
		guiCam = new OrthographicCamera(480, 800);
		guiCam.position.set(480 / 2, 800 / 2, 0);
		guiCam.update();
		batch = new SpriteBatch();
		Assets.titleTex = new Texture(Gdx.files.internal("sprites/title.png"));
		// A 320x320 region of the title texture, which render draws at 480x283.
		Assets.title = new TextureRegion(Assets.titleTex, 0, 0, 320, 320);
		loadBack = new TextureRegion(Assets.titleTex, 344, 456, 168, 24);
		loadFill = new TextureRegion(Assets.titleTex, 344, 488, 168, 24);
		initGl();

		Assets.font = new BitmapFont(Gdx.files
				.internal("sprites/font/arial-15.fnt"), Gdx.files
				.internal("sprites/font/arial-15.png"), false);
		Assets.loadPhase = 0;
		// Math.random() is below 1, so the product stays under the length. The min clamps the
		// index to the last quote; with 8 quotes the index is 0–7.
		quoteIndex = (int) Math.min(Const.quotes.length - 1,
				Const.quotes.length * Math.random());

	}

	public void initGl() {
		Gdx.graphics.getGL10().glEnable(GL10.GL_TEXTURE_2D);
	}

	public void setAssets() {

	}

	@Override
	public void render(float delta) {
		GL10 gl = Gdx.gl10;
		// Fraction is load phase divided by 9, capped at 1: phase 3 gives 0.333, so the fill is
		// about 67 of 200 px wide.
		float loadStatus = Math.min(1, (float) Assets.getLoadPhase() / 9);
		gl.glClearColor(0, 0, 0, 0);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();
		batch.draw(Assets.title, 0, 517, 240, 141,
				480, 283, 1, 1, 0);

		Assets.font.setScale(2);
		Assets.font.draw(batch, "LOADING...", 200, 300);

		batch.draw(loadBack, 140, 228, 100, 12, 200, 24, 1, 1, 0);

		// Fill uses the background's position with a scaled width, so it grows to the right from
		// x=140.
		batch.draw(loadFill, 140, 228, 100, 12, 200 * (loadStatus), 24, 1, 1, 0);

		batch.end();
		renderQuote();
		// skip loading on the first frame so the loading screen is drawn once
		if (!firstRun && Assets.load()) {
			// Other screens are built only after Assets.load() reports completion, and then the
			// main menu is shown.
			game.constructScreens();
			game.setScreen(game.mainMenuScreen);
		}
		firstRun = false;
	}

	private void renderQuote() {
		batch.begin();
		Assets.font.setScale(2);

		String[] words = Const.quotes[quoteIndex].split(" ");
		String tmp = "";
		int i = 0, line = 0;

		// word-wrap the quote into lines shorter than 32 characters
		while (i < words.length) {

			// The test counts tmp plus the word but not the added space: 25 + 6 = 31 passes and
			// the line becomes 32 characters, while 25 + 7 = 32 fails, so tmp is drawn and the
			// word is kept for the next line.
			if ((tmp.length() + words[i].length()) < 32) {
				tmp += (" " + words[i]);
				i++;
			} else {
				Assets.font.draw(batch, tmp, 10, 500 - line * 32);
				line++;
				tmp = "";
			}
			// Once every word is used, the last partial line is drawn; lines run down from y=500
			// in 32 px steps.
			if (i >= words.length) {
				Assets.font.draw(batch, tmp, 10, 500 - line * 32);
			}
		}

		batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		initGL();
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	public void initGL() {
	}

}
