/*
 * Pause overlay drawn over the game, with exit, resume, music and sound toggle buttons. A press
 * goes to all four buttons. On release, exit asks the game screen to switch to the selection
 * screen, resume sets its state back to RUNNING, and the two toggles flip the shared SoundSettings
 * flags. update only advances the pulse of the resume button, which render reads.
 */
package com.lannolix.roadsmash.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.MottoStarter;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.music.MusicHandler;
import com.lannolix.roadsmash.effects.OccilatingFloat;
import com.lannolix.roadsmash.input.CircleButton;
import com.lannolix.roadsmash.screens.GameScreen;

public class PauseMenu {
    CircleButton mainMenu = new CircleButton(new Vector2(64,746),40);
    CircleButton resume = new CircleButton(new Vector2(240,440),64);
    CircleButton music = new CircleButton(new Vector2(100,320),32);
    CircleButton sound = new CircleButton(new Vector2(380,320),32);
    MottoStarter game;
    GameScreen gameScreen;
    /**
     * Pulse between 0.8 and 1.2, applied to the play button while it is not pressed.
     */
    OccilatingFloat resumeScale;
    public PauseMenu(MottoStarter game,GameScreen screen){
        this.game =game;
        gameScreen = screen;
        resumeScale = new OccilatingFloat(1, 0.8f, 1.2f, 1.5f);
    }

    public void update(float delta){
        resumeScale.update(delta);
    }

    public void touchDown(Vector2 touch,int pointer){
        mainMenu.pressDown(touch,pointer);
        resume.pressDown(touch,pointer);
        music.pressDown(touch,pointer);
        sound.pressDown(touch,pointer);
    }

    public void touchUp(Vector2 touch,int pointer){
        if(mainMenu.pressUp(touch,pointer)){
            gameScreen.setNextScreen(game.selectScreen);
        }
        if(resume.pressUp(touch,pointer)){
            gameScreen.gameState = GameScreen.RUNNING;
        }
        if(music.pressUp(touch,pointer)){
            SoundSettings.musicEnabled = !SoundSettings.musicEnabled;
            // The player is resumed or paused only when its running state disagrees with the new
            // flag. Turning music on resumes the menu track rather than whatever played before.
            if(SoundSettings.musicEnabled&&!MusicHandler.isRunning()) MusicHandler.resume(MusicHandler.menuMusic);
            else if(!SoundSettings.musicEnabled&&MusicHandler.isRunning()) MusicHandler.pause();
        }
        if(sound.pressUp(touch,pointer)){
            // Only the flag changes here. Nothing is played or stopped.
            SoundSettings.soundEnabled = !SoundSettings.soundEnabled;
        }
    }

    public void render(SpriteBatch batch){
        // A half-opaque backdrop covering 480 by 800 dims the paused game. The colour is set back
        // to opaque before the buttons are drawn.
        batch.setColor(1, 1, 1, 0.5f);
        batch.begin();
        batch.draw(Assets.blackness,0,0,0,0,480,800,1,1,0);
        batch.end();
        batch.setColor(1,1,1,1);
        batch.begin();
        // Each circular button uses its radius as the draw origin, so the 1.5 press scale enlarges
        // it about its centre.
        batch.draw(Assets.exitButton,mainMenu.pos.x-mainMenu.radius,mainMenu.pos.y-mainMenu.radius,mainMenu.radius,mainMenu.radius,2*mainMenu.radius,2*mainMenu.radius
                ,mainMenu.isPressed()?1.5f:1,mainMenu.isPressed()?1.5f:1,0);

        batch.draw(Assets.musicButton,music.pos.x-music.radius,music.pos.y-music.radius,music.radius,music.radius,2*music.radius,2*music.radius
                ,music.isPressed()?1.5f:1,music.isPressed()?1.5f:1,0);
        // When a setting is disabled, the xOut art is drawn over its button at the same position
        // and scale.
        if(!SoundSettings.musicEnabled){
            batch.draw(Assets.xOut,music.pos.x-music.radius,music.pos.y-music.radius,music.radius,music.radius,2*music.radius,2*music.radius
                    ,music.isPressed()?1.5f:1,music.isPressed()?1.5f:1,0);
        }
        batch.draw(Assets.soundButton,sound.pos.x-sound.radius,sound.pos.y-sound.radius,sound.radius,sound.radius,2*sound.radius,2*sound.radius
                ,sound.isPressed()?1.5f:1,sound.isPressed()?1.5f:1,0);
        if(!SoundSettings.soundEnabled){
            batch.draw(Assets.xOut,sound.pos.x-sound.radius,sound.pos.y-sound.radius,sound.radius,sound.radius,2*sound.radius,2*sound.radius
                    ,sound.isPressed()?1.5f:1,sound.isPressed()?1.5f:1,0);
        }


        // The play art is 173x129, not circular, so its own half-size offsets are used. When idle
        // it pulses with resumeScale.
        batch.draw(Assets.playButton,resume.pos.x-86,resume.pos.y-64,86,64,173,129,resume.isPressed()?1.5f:resumeScale.getValue(),resume.isPressed()?1.5f:resumeScale.getValue(),0);

        batch.end();
    }
}
