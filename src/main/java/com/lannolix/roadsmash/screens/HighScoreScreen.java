/*
 * Shows the top scores over the title art and offers a round back button that returns to the main
 * menu. Each frame draws score rows with backers in one batch pass, then draws rank numbers in a
 * second pass in another font colour. Touches are unprojected into a fixed 480x800 space and
 * received only while shown, through the shared multiplexer.
 */
package com.lannolix.roadsmash.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.MottoStarter;
import com.lannolix.roadsmash.input.CircleButton;
import com.lannolix.roadsmash.menu.HighScores;

public class HighScoreScreen extends BaseScreen implements InputProcessor {

	Vector3 touch = new Vector3();
	Vector2 touch2d = new Vector2();
	/**
	 * Back button centred at (32,768) with radius 48, in the top-left corner of the GUI.
	 */
	CircleButton back = new CircleButton(new Vector2(32, 768), 48);
	
	InputMultiplexer inputMultiplexer;
	OrthographicCamera guiCam;
	SpriteBatch batch;

	public HighScoreScreen(MottoStarter game, InputMultiplexer inputMultiplexer) {
		super(game);
		this.inputMultiplexer = inputMultiplexer;
		
		guiCam = new OrthographicCamera(480,800);
		// Centring the camera at (240,400) makes GUI coordinates run from 0 to 480 and 0 to 800,
		// starting at the bottom-left.
		guiCam.position.set(480/2, 800/2, 0);
		guiCam.update();
		batch = new SpriteBatch();
		
	}

	@Override
	public void render(float delta) {
		super.update(delta);
		GL10 gl = Gdx.gl10;
		gl.glClearColor(0,0,0,1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_FOG);
		gl.glEnable(GL10.GL_BLEND);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Assets.font is shared, so this scale stays in effect for later users of the font.
		Assets.font.setScale(2f);
		
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		batch.draw(Assets.title, 0,517,240,141,480,283,0.7f,0.7f,0);
		batch.draw(Assets.topScore, 89,488,151,30,302,61,1,1,0);
		batch.draw(Assets.exitButton,back.pos.x - back.radius/2, back.pos.y - back.radius/2, back.radius/2,back.radius/2, back.radius, back.radius, back.isPressed() ? 1.5f : 1f,back.isPressed() ? 1.5f: 1f,0);
		
		Assets.font.setColor(0.55f, 1, 1, 1);
		
		// Rows sit 40 px apart: row 0 has its backer at y=448 and text at 480, and row 2 at 368
		// and 400.
		for (int i = 0; i < HighScores.highScores.length; i++) {
			
			String score = "";
			score += ("     " + HighScores.highScores[i]);
			// Any row whose value equals HighScores.newHighScore, duplicates included, gets
			// scoreBacker, and the rest get scoreBackerHighlight.
			if(HighScores.newHighScore == HighScores.highScores[i]){
				batch.draw(Assets.scoreBacker, 32, 448-i*40,0,0,401,44,1,1,0);
				
			}else{
				batch.draw(Assets.scoreBackerHighlight, 32, 448-i*40,0,0,401,44,1,1,0);
	
			}
			Assets.font.draw(batch, score, 48, 480-(i*40));
		}
		
		batch.end();
		
		// Rank numbers go at x=40, and the five-space padding on each score keeps its digits to
		// the right of them.
		Assets.font.setColor(1, 0.5f, 1, 1);
		
		batch.begin();
		for (int i = 0; i < HighScores.highScores.length; i++) {
			Assets.font.draw(batch, ""+(i+1), 40, 480-(i*40));
		}
		batch.end();
		
		// Colour goes back to white, since the font object is shared.
		Assets.font.setColor(1, 1, 1, 1);
		
		super.render(guiCam,batch);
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
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x,touch.y);
		
		back.pressDown(touch2d, pointer);
		
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x,touch.y);
		

		if(back.pressUp(touch2d, pointer)){
			setNextScreen(game.mainMenuScreen);
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		guiCam.unproject(touch.set(x, y, 0));
		touch2d.set(touch.x,touch.y);
		
		
		// Dragging re-runs pressDown at the new point, so the press follows the finger.
		back.pressDown(touch2d, pointer);
		return false;
	}

}
