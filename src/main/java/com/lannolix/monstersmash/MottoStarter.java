/*
 * Top-level game object. It shows the loading screen, loads the saved state, and persists it again
 * on dispose. constructScreens builds every other screen around one shared InputMultiplexer and
 * installs it as the input processor. The ad handler is kept only so screens can reach it.
 */
package com.lannolix.monstersmash;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.lannolix.ads.ActivityRequestHandler;
import com.lannolix.roadsmash.menu.HighScores;
import com.lannolix.roadsmash.purse.Purse;
import com.lannolix.roadsmash.screens.DailyScreen;
import com.lannolix.roadsmash.screens.GameScreen;
import com.lannolix.roadsmash.screens.HighScoreScreen;
import com.lannolix.roadsmash.screens.LoadingScreen;
import com.lannolix.roadsmash.screens.MainMenuScreen;
import com.lannolix.roadsmash.screens.MoreGamesScreen;
import com.lannolix.roadsmash.screens.OfferScreen;
import com.lannolix.roadsmash.screens.VehicleSelcectionScreen;

public class MottoStarter extends Game implements InputProcessor  {	
	
	public GameScreen gameScreen;
	public MainMenuScreen mainMenuScreen;
	public LoadingScreen loadingScreen;
	public VehicleSelcectionScreen selectScreen;
	public HighScoreScreen scoreScreen;
	public DailyScreen dailyScreen;
	public OfferScreen offerScreen;
	public MoreGamesScreen moreGames;
	/**
	 * This object is the multiplexer's first processor, and each of its input methods returns
	 * false, so every event moves on to any other processors added later.
	 */
	InputMultiplexer inputMultiplexer = new InputMultiplexer(this);
	public ActivityRequestHandler adHandler;
	
	public MottoStarter(ActivityRequestHandler adHandler){
		this.adHandler = adHandler;
	}
	
	/**
	 * Input is not routed through the multiplexer until constructScreens runs, so only the loading
	 * screen is active at first.
	 */
	public void create() {			
	
		loadingScreen=new LoadingScreen(this);
		// Catching back and menu keys stops the platform from acting on them directly, so the game
		// can handle them.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		setScreen(loadingScreen);
		
		//load settings and highscores this can be done before assets are loaded
		Settings.load();
		HighScores.load();
		Purse.load();
	}
	
	/**
	 * This must run before pause can reach gameScreen, and all screens receive the same
	 * multiplexer.
	 */
	public void constructScreens()
	{
		mainMenuScreen=new MainMenuScreen(this, inputMultiplexer);
	    gameScreen=new GameScreen(this,inputMultiplexer);
		selectScreen= new VehicleSelcectionScreen(this,inputMultiplexer);
		scoreScreen = new HighScoreScreen(this,inputMultiplexer);
		dailyScreen = new DailyScreen(this,inputMultiplexer);
		offerScreen = new OfferScreen(this,inputMultiplexer);
		moreGames = new MoreGamesScreen(this, inputMultiplexer);
		Gdx.input.setInputProcessor(inputMultiplexer);
	}
	
	public void dispose(){
		
		super.dispose();
		System.out.println("DISPOSE");
		// Assets are released after the current screen is disposed; after that the scores,
		// settings and purse are written out.
		Assets.dispose();
		HighScores.saveScores();
		Settings.saveSettings();
		Purse.save();
	}
	
	public void pause(){
		
		// gameScreen is set only by constructScreens; while loading there is no sound to stop.
		if (gameScreen != null)
			gameScreen.world.stopSound();
	}
	
	
	public boolean keyDown(int keycode){return false; }

	public boolean keyUp(int keycode){ return false; }

	public boolean keyTyped(char character){ return false; }

	public boolean touchDown(int screenX, int screenY, int pointer, int button){ return false;}

	public boolean touchUp(int screenX, int screenY, int pointer, int button){ return false; }

	public boolean touchDragged(int screenX, int screenY, int pointer) {return false;}

	public boolean mouseMoved(int screenX, int screenY){ return false;}

	public boolean scrolled(int amount) { return false;}
	
	
}
