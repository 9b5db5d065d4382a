/*
 * Unlock prompt for the vehicle chosen on the selection screen, with confirm and cancel buttons.
 * It is a small state machine. INIT grows the popup from scale 0 to 1 over scaleTime, OPEN holds
 * it, and CLOSE shrinks it back to 0. setState restarts the timer for each phase. Confirm spends
 * the selected vehicle's price when the purse allows it, and closes the prompt in either case.
 */
package com.lannolix.roadsmash.menu;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.monstersmash.TruckUnlocks;
import com.lannolix.roadsmash.input.CircleButton;
import com.lannolix.roadsmash.purse.Purse;
import com.lannolix.roadsmash.screens.VehicleSelcectionScreen;

public class PurchaseHandler {
    public static final int INIT = 0,  OPEN = 1,CLOSE = 2;
    final float WIDTH = 305,HEIGHT=142;
    Vector2 pos = new Vector2(240,400);
    CircleButton confirm = new CircleButton(new Vector2(340,400),32),cancel=new CircleButton(new Vector2(140,400),32);
    float scale,stateTime,scaleTime=0.1f;
    VehicleSelcectionScreen selectionScreen;
    int state;

    public PurchaseHandler(VehicleSelcectionScreen screen){
        selectionScreen = screen;
        // Starting in CLOSE with the timer already past scaleTime makes the first update compute
        // scale 0. The prompt starts hidden and no shrink plays.
        setState(CLOSE);
        stateTime = 1;
    }

    public void update(float delta){
        // The timer advances before the phase runs. setState inside updateInit sets it back to
        // zero.
        stateTime+=delta;

        switch(state){
            case INIT:
                updateInit(delta);
                break;
            case OPEN:
                break;
            case CLOSE:
                updateClose(delta);
                break;
        }
    }

    private void updateInit(float delta){
        // At stateTime 0.05 the scale is 0.5. It clamps at 1 after 0.1 seconds, which switches to
        // OPEN. CLOSE mirrors this and then stays at 0.
        scale = Math.min(1.0f, stateTime/scaleTime);
        if(scale == 1) setState(OPEN);
    }

    private void updateClose(float delta){
        scale = Math.max(0,1-stateTime/scaleTime);
    }

    public void touchDown(Vector2 touch,int pointer){
        confirm.pressDown(touch, pointer);
        cancel.pressDown(touch,pointer);
    }

    public void touchUp(Vector2 touch,int pointer){

        if(confirm.pressUp(touch,pointer)){
            // The price is looked up in Const.prices by the selector's current index. The same
            // index is read again for the unlock, the debit and the drawn label.
            if(Purse.hasFunds(Const.prices[selectionScreen.selector.getSelected()])){
                TruckUnlocks.unlockTruck(selectionScreen.selector.getSelected());
                Purse.debit(Const.prices[selectionScreen.selector.getSelected()]);
                if(SoundSettings.soundEnabled) Assets.coinExpSound.play();
            }else{
                if(SoundSettings.soundEnabled) Assets.warnSound.play();
            }
            setState(CLOSE);
        }

        if(cancel.pressUp(touch,pointer)){
            setState(CLOSE);
        }
    }

    public void render(SpriteBatch batch){
        if(scale>0){
            batch.setColor(1, 1, 1, 0.5f);
            batch.begin();
            batch.draw(Assets.blackness,0,0,0,0,480,800,1,1,0);
            batch.end();
            batch.setColor(1,1,1,1);

            // The font scale follows the popup, so the price text grows with it. It is set back to
            // 1 after drawing.
            Assets.font.setScale(2*scale);
            batch.begin();
            batch.draw(Assets.unlockPrompt,pos.x-WIDTH/2,pos.y-HEIGHT/2,WIDTH/2,HEIGHT/2,WIDTH,HEIGHT,scale,scale,0);

            batch.draw(Assets.playButton,confirm.pos.x-confirm.radius,confirm.pos.y-confirm.radius,confirm.radius,confirm.radius,2*confirm.radius,2*confirm.radius
                    ,confirm.isPressed()?1.5f:scale*1,confirm.isPressed()?1.5f:scale*1,0);
            batch.draw(Assets.exitButton,cancel.pos.x-cancel.radius,cancel.pos.y-cancel.radius,cancel.radius,cancel.radius,2*cancel.radius,2*cancel.radius
                    ,cancel.isPressed()?1.5f:scale*1,cancel.isPressed()?1.5f:scale*1,0);
            // The coin icon uses origin 0,0, so it shrinks toward its lower-left corner at (176,
            // 336) and not toward the popup centre.
            batch.draw(Assets.ringIcon,pos.x-64,pos.y-64,0,0,40,40,scale,scale,0);
            Assets.font.draw(batch,""+Const.prices[selectionScreen.selector.getSelected()],pos.x-20,pos.y-32);
            batch.end();
            Assets.font.setScale(1);
        }
    }

    public void setState(int state){
        this.state = state;
        stateTime = 0;
    }

    public boolean isActive(){
        // Returns false as soon as CLOSE is set, even while the shrink is still drawn. In INIT it
        // is false until the first update makes scale positive.
        return state!=CLOSE&&scale>0;
    }
}
