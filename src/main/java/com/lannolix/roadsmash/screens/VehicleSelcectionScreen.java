package com.lannolix.roadsmash.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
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
import com.lannolix.monstersmash.TruckUnlocks;
import com.lannolix.music.MusicHandler;
import com.lannolix.roadsmash.effects.OccilatingFloat;
import com.lannolix.roadsmash.input.CircleButton;
import com.lannolix.roadsmash.menu.PurchaseHandler;
import com.lannolix.roadsmash.menu.SelectorObject;
import com.lannolix.roadsmash.menu.SlideSelector;
import com.lannolix.roadsmash.purse.Purse;
import com.lannolix.roadsmash.vehicle.LannoLix;

public class VehicleSelcectionScreen extends BaseScreen implements InputProcessor
{
	//All data of what the GUI is
	SpriteBatch batch=new SpriteBatch();
	Vector3 touch=new Vector3();
	Vector2 tmp=new Vector2();
	CircleButton playButton=new CircleButton(new Vector2(350,200),55);
	CircleButton leftButton=new CircleButton(new Vector2(64,650),32);
	CircleButton rightButton=new CircleButton(new Vector2(416,650),32);
	CircleButton back=new CircleButton(new Vector2(64,200),40);
	CircleButton purchase=new CircleButton(new Vector2(240,700),48);
	CircleButton offers=new CircleButton(new Vector2(100, 570), 48);
	OccilatingFloat purchaseScale=new OccilatingFloat(1,0.8f,1.2f,1.5f);
	
	//Input multiplexer this screen registers itself with
	InputMultiplexer inputMultiplexer;
	
	//Holds the current selected bike and lets the user scroll through the object list
	public SlideSelector selector;
	
	//Cameras needed to project 3D model and also GUI elements
	PerspectiveCamera cam;
	OrthographicCamera guiCam;
	
	//Stats of the selected truck
	Vector2[] stats;
	
	//The current truck model and its animation
	LannoLix truck;
	
	float adTime=30;
	float minAdTime=0.5f;
	
	PurchaseHandler purchaseHandler=new PurchaseHandler(this);
	
	public VehicleSelcectionScreen(MottoStarter game, InputMultiplexer inputMultiplexer)
	{
		super(game);
		this.inputMultiplexer=inputMultiplexer;
		
		//Creat the selector and set up the cameras
		selector=new SlideSelector(Assets.bikeMods.length,6.5f);
		cam=new PerspectiveCamera(67,480,800);
		cam.position.set(0,8,10);
		cam.lookAt(0,-3,0);
		guiCam=new OrthographicCamera(480,800);
		// Centring the camera puts (0,0) at the bottom-left of the 480x800 GUI space.
		guiCam.position.set(guiCam.viewportWidth/2, guiCam.viewportHeight/2,0);
		guiCam.update();
		//Place the stats in the correct position on the screen
		stats=new Vector2[4];
		for(int i=0;i<4;i++)
		{
			// Gives four columns 100 apart, at about x=87, 187, 287 and 387.
			stats[i]=new Vector2(87.27273f+100*i,400);
		}
		
		//Create the truck
		truck=new LannoLix();
	}
	public void render(float delta)
	{
		//Make sure the truck doesn't move forwards
		truck.update(delta,0);
		// Zeroing the velocity after the update keeps the truck in place while its animation still
		// runs.
		truck.vel.y=0;
		
		//Keep the world sounds stopped while this screen is shown
		game.gameScreen.world.stopSound();
		adTime+=delta;
		//Update all the dependancy
		super.update(delta);
		purchaseScale.update(delta);
		MusicHandler.update(delta);
		selector.update(delta);
		purchaseHandler.update(delta);
		GL10 gl=Gdx.gl10;
		//Clear the screen
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		// Build the matrices for rendering the truck and apply them
		cam.update();
		cam.apply(Gdx.gl10);
		
		//Render the 3D object and all the GUI components
		renderSelector(Gdx.gl10);
		renderGui(gl);
		super.render(guiCam,batch);
	}

	public void resize(int width, int height) 
	{
		
	}

	public void show()
	{
		MusicHandler.setMusic(MusicHandler.menuMusic);
		
		if(!MusicHandler.isRunning())
		{
			MusicHandler.resume(MusicHandler.menuMusic);
		}
		//Init the Gl and add this top level object to the InputMultiplexer
		initGL();
		// This is paired with removal in hide(), so the screen only gets input while it is shown.
		inputMultiplexer.addProcessor(this);
		//Reset all the GUI objects (used if the player has just returned from the world screen)
		reset();
		// adTime only grows while this screen renders. Starting it at 30 makes the first showing
		// display an ad, and after that an ad needs at least minAdTime seconds on this screen.
		if(adTime>=minAdTime)
		{
			System.out.println("CHARTBOOST");
			adTime=0;
			game.adHandler.showInterstitialAd(true);
		}
		game.gameScreen.world.stopSound();
	}

	public void hide() 
	{
		inputMultiplexer.removeProcessor(this);
	}

	public void pause() 
	{
		MusicHandler.pause();
	}

	public void resume() 
	{
		MusicHandler.resume(MusicHandler.menuMusic);
	}

	public void dispose()
	{
		batch.dispose();
	}
	private void renderGui(GL10 gl)
	{
		//Apply the gui camera and project camera to the batch
		guiCam.apply(gl);
		batch.setProjectionMatrix(guiCam.combined);
		//Render each GUI element
		Assets.font.setScale(2);
		Assets.font.setColor(1,0.95f,0,1);
		batch.begin();
		// The ternary binds before the multiply, so a pressed button is scaled to 2 rather than 3.
		// Otherwise an unlocked truck pulses with purchaseScale times 1.5, and a locked one stays
		// at 1.5.
		batch.draw(Assets.playButton,playButton.pos.x-playButton.radius,playButton.pos.y-playButton.radius,playButton.radius,playButton.radius,playButton.radius*2,playButton.radius*2,playButton.isPressed()?2:(TruckUnlocks.unlocks[selector.getSelected()]?purchaseScale.getValue():1)*1.5f,playButton.isPressed()?2:(TruckUnlocks.unlocks[selector.getSelected()]?purchaseScale.getValue():1)*1.5f,0);
		batch.draw(Assets.arrow,leftButton.pos.x-leftButton.radius,leftButton.pos.y-leftButton.radius*2,leftButton.radius,leftButton.radius,leftButton.radius*2,leftButton.radius*4,leftButton.isPressed()?1.5f:1,leftButton.isPressed()?1.5f:1,0);
		// The negative x scale mirrors the same arrow texture to point the other way.
		batch.draw(Assets.arrow,rightButton.pos.x-rightButton.radius,rightButton.pos.y-rightButton.radius*2,rightButton.radius,rightButton.radius,rightButton.radius*2,rightButton.radius*4,-(rightButton.isPressed()?1.5f:1),rightButton.isPressed()?1.5f:1,0);
		batch.draw(Assets.exitButton,back.pos.x-back.radius,back.pos.y-back.radius,back.radius,back.radius,back.radius*2,back.radius*2,back.isPressed()?1.5f:1,back.isPressed()?1.5f:1,0);
		
		// The lock is hidden while the purchase dialog is open.
		if(!purchaseHandler.isActive()&&!TruckUnlocks.unlocks[selector.getSelected()])
		{
			batch.draw(Assets.lock, purchase.pos.x-purchase.radius, purchase.pos.y-purchase.radius,purchase.radius,purchase.radius,purchase.radius*2,purchase.radius*2,purchase.isPressed()?1.5f:purchaseScale.getValue(),purchase.isPressed()?1.5f:purchaseScale.getValue(),0);
		}
		
		// The origin is half of the 400x262 size, and the y position is 300.
		batch.draw(Assets.statBacker, 40, stats[0].y-100, 200,131, 400, 262, 1, 1, 0);
		
		for(int i=0;i<4;i++)
		{
			int numBars=15;
			if(i<3)
			{
				numBars=15;
			}
			else
			{
				numBars=1;
			}
			if(i==0)
			{
				// Maps a stat from the 0.4..1 range onto 0..15 bars. A stat of 0.7 gives a bound
				// of 7.5, so eight bars are drawn (l=0..7), and 0.4 draws none.
				for(int l=0;l<numBars*((Const.bikeStats[selector.getSelected()][i]-0.4f)/0.6f);l++)
				{
					batch.draw(Assets.speedBar, stats[i].x-31.0f, stats[i].y-7.5f+l*10, 31, 7.5f, 63, 10, 1, 1, 0);
				}
			}
			else if(i==1)
			{
				for(int l=0;l<numBars*((Const.bikeStats[selector.getSelected()][i]-0.4f)/0.6f);l++)
				{
					batch.draw(Assets.accelBar, stats[i].x-31.0f, stats[i].y-7.5f+l*10, 31, 7.5f, 63, 10, 1, 1, 0);
				}
			}
			else if(i==2)
			{
				for(int l=0;l<numBars*((Const.bikeStats[selector.getSelected()][i]-0.4f)/0.6f);l++)
				{
					batch.draw(Assets.lifeBar, stats[i].x-31.0f, stats[i].y-7.5f+l*10, 31, 7.5f, 63, 10, 1, 1, 0);
				}
			}
			else
			{
				// With numBars=1 the turn stat is used unscaled, so any value above 0 up to 1
				// draws exactly one bar.
				for(int l=0;l<numBars*Const.bikeStats[selector.getSelected()][i];l++)
				{
					batch.draw(Assets.turnBar, stats[i].x-31.0f, stats[i].y-7.5f+l*10, 31, 7.5f, 63, 10, 1, 1, 0);
				}
			}
			
		}
		// The offers button shows only while an offer is left, as it only then takes presses. It
		// overlaps the stat backer, so it is drawn after it.
		if(offersAvailable())
		{
			batch.draw(Assets.coina,offers.pos.x-offers.radius,offers.pos.y-offers.radius,offers.radius,offers.radius,offers.radius*2,offers.radius*2,offers.isPressed()?1.5f:1,offers.isPressed()?1.5f:1,0);
		}
		
		batch.end();
		
		batch.begin();
		String points=Purse.points+"";
		// Splitting on an empty pattern gives one string per digit, and some Java versions also
		// add a leading empty string, which the check below skips. Purse.points is assumed
		// non-negative, since a minus sign would not parse as a digit.
		String[] score=points.split("");
		float numSize=48;
		for(int i=0;i<score.length;i++)
		{
			if(!score[i].equalsIgnoreCase(""))
			{
				// Digits are centred around x=200 using integer division of the length. For 250
				// points with three entries, the first digit is at 200-24+0-48=128; with a leading
				// empty entry the length is 4, and i=1 still gives 200-24+48-96=128.
				batch.draw(Assets.yellowNum[Integer.parseInt(score[i])], 200-(numSize/2)+i*numSize-(score.length/2)*numSize, 275-(numSize/2), numSize/2,numSize/2, numSize, numSize, 1, 1, 0);
			}
		}
		batch.end();
		
		if(!TruckUnlocks.unlocks[selector.getSelected()]&&!purchaseHandler.isActive())
		{
			// The price is shown green when affordable and red otherwise.
			if(Const.prices[selector.getSelected()]<=Purse.points)
			{
				Assets.font.setColor(0,1,0,1);
			}
			else
			{
				Assets.font.setColor(1,0,0,1);
			}
			Assets.font.setScale(2);
			batch.begin();
			batch.draw(Assets.ringIcon, 150, 600, 0, 0, 48, 48, 1, 1, 0);
			Assets.font.draw(batch, "X"+Const.prices[selector.getSelected()], 200, 638);
			batch.end();
			
			// Resets the font so later text is not drawn large and coloured.
			Assets.font.setScale(1);
			Assets.font.setColor(1, 1, 1, 1);
		}
		
		//Render the purchase handler if active
		purchaseHandler.render(batch);
	}
	private void renderSelector(GL10 gl)
	{
		gl.glEnable(GL10.GL_BLEND);
		
		// Draw each truck at its spot in the selector
		
		for(int i=0;i<selector.getObjects().size();i++)
		{
			SelectorObject so=selector.getObjects().get(i);
				
			//Set the colour of each truck depending on if it has been unlocked or not
			if(TruckUnlocks.unlocks[i])
			{
				gl.glColor4f(1,1,1,1);
			}
			else if(!purchaseHandler.isActive())
			{
				gl.glColor4f(0.5f,0.5f,0.5f,0.5f);
			}
			//Render the model, translated to the correct position, with the correct rotation spinning
			truck.bike=i;
			truck.pos.set(so.pos.x,3.5f,so.pos.z);
			truck.anim.update(0, -0.005f, 0);
			truck.anim.renderForMenu(gl, so.rot);
		}
		gl.glColor4f(1,1,1,1);
	}
	@Override
	public boolean keyDown(int keycode) 
	{
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}
	public boolean touchDown(int screenX, int screenY, int pointer, int button) 
	{
		// Converts screen pixels into the 480x800 GUI space the button positions use.
		guiCam.unproject(touch.set(screenX, screenY, 0));
		tmp.set(touch.x,touch.y);
		// While the purchase dialog is open it receives every touch, and the buttons behind it
		// ignore input.
		if(purchaseHandler.isActive())
		{
			purchaseHandler.touchDown(tmp, pointer);
		}
		else
		{
			playButton.pressDown(tmp, pointer);
			if(leftButton.pressDown(tmp, pointer))
			{
				selector.select(-1);
				truck.anim.body.turn.pos=20;
				truck.anim.body.pitchSpring.pos=20;
			}
			if(rightButton.pressDown(tmp, pointer))
			{
				
				selector.select(1);
				truck.anim.body.turn.pos=-20;
				truck.anim.body.pitchSpring.pos=-20;
			}
			// This runs after the left and right buttons, so it checks the truck selected by this
			// same touch.
			if(!TruckUnlocks.unlocks[selector.getSelected()])
			{
				purchase.pressDown(tmp, pointer);
			}
			back.pressDown(tmp, pointer);
			//Only listen for touches if there are offers available
			if(offersAvailable())offers.pressDown(tmp, pointer);
		}
		// Returning false lets the other processors in the multiplexer see the event too.
		return false;
	}
	public boolean touchUp(int screenX, int screenY, int pointer, int button) 
	{
		guiCam.unproject(touch.set(screenX,screenY,0));
		tmp.set(touch.x,touch.y);
		if(purchaseHandler.isActive())
		{
			purchaseHandler.touchUp(tmp,pointer);
		}
		else
		{
			if(playButton.pressUp(tmp, pointer))
			{
					{
						// The game only starts when the selected truck is unlocked.
						if(TruckUnlocks.unlocks[selector.getSelected()])
						{
							game.gameScreen.reset();
							game.gameScreen.world.user.setBike(selector.getSelected());
							super.setNextScreen(game.gameScreen);
						}
					}
			}
			leftButton.pressUp(tmp, pointer);
			rightButton.pressUp(tmp, pointer);
			if(back.pressUp(tmp, pointer))
			{
				super.setNextScreen(game.mainMenuScreen);
				game.gameScreen.world.carHandler.carSpawner.pats.reset();
			}
			if(!TruckUnlocks.unlocks[selector.getSelected()])
			{
				if(purchase.pressUp(tmp, pointer))
				{
					if(SoundSettings.soundEnabled)Assets.boostPunchSound.play();
						purchaseHandler.setState(0);
					
				}
			}
			//Only listen for touches if there are offers available
			if(offersAvailable()&&offers.pressUp(tmp, pointer)) game.setScreen(game.offerScreen);
		}
		return false;
	}
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		return false;
	}
	public boolean mouseMoved(int screenX, int screenY)
	{
		return false;
	}
	public boolean scrolled(int amount) 
	{
		return false;
	}
	
	public void initGL()
	{
		GL10 gl = Gdx.graphics.getGL10();
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		// Linear fog fades from 85 to 100 units into black, matching the clear colour. Density is
		// only used by the exponential modes.
		gl.glEnable(GL10.GL_FOG);
		gl.glFogf(GL10.GL_FOG_MODE,GL10.GL_LINEAR);
		gl.glHint(GL10.GL_FOG_HINT, GL10.GL_NICEST);
		gl.glFogf(GL10.GL_FOG_DENSITY,0.1f);
		gl.glFogf(GL10.GL_FOG_START,85);
		gl.glFogf(GL10.GL_FOG_END, 100);
		gl.glFogfv(GL10.GL_FOG_COLOR, new float[]{0,0,0,1},0);
	}
	
	//Determine if any of the offers have not been accepted yet
	private boolean offersAvailable()
	{
		boolean offers=false;
		
		// Only the first three offer flags are checked.
		for(int i = 0; i < 3; i++)
		{
			if(!Settings.offersAcepted[i])
			{
				offers = true;
				break;
			}
		}
		
		return offers;
	}
}
