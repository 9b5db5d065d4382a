/*
 * Game-over overlay that fades in over the game, shows total points, run score, lap and elapsed
 * time, and offers retry and exit buttons. The owning screen passes touches to touchDown and
 * touchUp, calls update each frame to advance the fade and the pulse of the "New" label, then
 * calls render. reset must run when the overlay appears, because it restarts the fade and takes a
 * snapshot of the game clock. madeHighScore decides whether the pulsing label is drawn.
 */
package com.lannolix.roadsmash.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.MottoStarter;
import com.lannolix.roadsmash.effects.OccilatingFloat;
import com.lannolix.roadsmash.input.CircleButton;
import com.lannolix.roadsmash.purse.Purse;
import com.lannolix.roadsmash.screens.GameScreen;
import com.lannolix.roadsmash.simulation.World;

public class GameOverMenu {
    CircleButton mainMenu = new CircleButton(new Vector2(240,240),48);
    CircleButton retry = new CircleButton(new Vector2(240,400),55);
    /**
     * stateTime drives the fade. displayTime is a copy of the game clock taken in reset, so the
     * time shown does not change after the run ends.
     */
    float stateTime,alpha,fadeTime = 0.5f,displayTime;
    boolean highScore = false;
    MottoStarter game;
    GameScreen gameScreen;
    World world;
    OccilatingFloat newScale;


    public GameOverMenu(MottoStarter game,GameScreen screen,World world){
        this.game = game;
        gameScreen = screen;
        this.world = world;
        newScale = new OccilatingFloat(1, 0.9f, 1.5f, 1.5f);
    }

    public void touchDown(Vector2 touch,int pointer){
        mainMenu.pressDown(touch,pointer);
        retry.pressDown(touch, pointer);
    }

    public void touchUp(Vector2 touch,int pointer){
        if(mainMenu.pressUp(touch,pointer)){
            gameScreen.setNextScreen(game.selectScreen);
        }
        if(retry.pressUp(touch,pointer)){
            gameScreen.reset();
        }
    }

    public void update(float delta){
        stateTime += delta;
        newScale.update(delta);
        // The fade reaches full opacity after fadeTime. At stateTime 0.25, alpha is 0.5 and the
        // backdrop below draws at 0.85*0.5 = 0.425.
        alpha = Math.min(1,stateTime/fadeTime);
    }

    public void render(SpriteBatch batch){
        batch.setColor(1,1,1,0.85f*alpha);
        batch.begin();
        batch.draw(Assets.blackness,0,0,0,0,480,800,1,1,0);
        batch.end();
        batch.setColor(1,1,1,alpha);

        // The font is scaled up for the stat values and set back to 1 at the end of render,
        // because the font is shared through Assets.
        Assets.font.setScale(2);
        batch.begin();
        // The origin is the button radius, so the 1.5 press scale enlarges the art about the
        // button centre.
        batch.draw(Assets.retryButton,retry.pos.x-retry.radius,retry.pos.y-retry.radius,retry.radius,retry.radius,2*retry.radius,2*retry.radius
                ,retry.isPressed()?1.5f:1,retry.isPressed()?1.5f:1,0);

        batch.draw(Assets.exitButton,mainMenu.pos.x-mainMenu.radius,mainMenu.pos.y-mainMenu.radius,mainMenu.radius,mainMenu.radius,2*mainMenu.radius,2*mainMenu.radius
                ,mainMenu.isPressed()?1.5f:1,mainMenu.isPressed()?1.5f:1,0);
        // Four highlight strips, one behind each stat row, at y 700, 630, 560 and 490.
        for(int i = 0 ; i < 4; i++) batch.draw(Assets.scoreBackerHighlight,128,700-i*70,0,0,401,44,1,1,0);
        Assets.font.setColor(0.55f, 1, 1, 1);
        batch.draw(Assets.totalReg,10,705,0,0,115,32,1,1,0);
        Assets.font.draw(batch,""+Purse.points,185,734);
        batch.draw(Assets.scoreReg,0,635,0,0,164,48,0.8f,0.8f,0);
        Assets.font.draw(batch,""+(int)world.user.score,185,665);
        batch.draw(Assets.lapReg,45,565,0,0,95,41,0.9f,0.9f,0);
        // The lap is counted from zero, so lap 0 is shown as 1.
        Assets.font.draw(batch,""+(world.roadTileHandler.lap+1),185,595);
        batch.draw(Assets.timeReg,24,490,0,0,116,44,0.9f,0.9f,0);
        // Whole minutes, then seconds padded to two digits: 125.7 seconds becomes 2:05.
        Assets.font.draw(batch,""+(int)(displayTime/60)+":"+((int)(displayTime%60)<10?"0"+(int)(displayTime%60):(int)(displayTime%60)),185,523);
        batch.end();


        if(highScore){
            Assets.font.setScale(newScale.getValue());
            Assets.font.setColor(0, 1, 0, 1);
            batch.begin();
            Assets.font.draw(batch,"New",48,685);
            batch.end();
            Assets.font.setColor(1, 1, 1, 1);
        }
        Assets.font.setScale(1);
    }

    public void reset(){
        stateTime = 0;
        displayTime = world.gameTime.time;
    }


    public void madeHighScore(boolean value){
        highScore = value;
    }

}
