/*
 * Slows game time while the truck is out past the rail on either side, measured by absolute x
 * beyond railPos. Outside the rail the scale is set directly from distance. Inside the rail, or
 * while the user is dead, a boulder, invincible or on fire, it climbs back to 1 at 4 per second.
 * isDead is always false, so TimeHandler never drops it.
 */
package com.lannolix.roadsmash.time;

import com.lannolix.roadsmash.user.User;

public class DeathRailSlowmo extends TimeModifierBase {

    User user;
    float railPos;
    float railZone;
    float amountOut;
    float toApply;
    float maxTimeMod;
    
    public DeathRailSlowmo(User user, float railpos, float railzone, float maxTime){
        this.user = user;
        this.railPos = railpos;
        this.railZone = railzone;
        this.maxTimeMod = maxTime;
    }
    
    
    @Override
    public void update(float delta) {
        if(!user.alive() || user.isBoulder || user.isInvincible || user.onFire ){
            if (timeMod + delta * 4 < 1) {
                timeMod += delta * 4;
            } else {
                timeMod = 1;
            }
            return;
        }
        // Example: railPos 5, railZone 2, maxTime 0.3 and x -6 give amountOut 1, toApply 0.5 and
        // timeMod 0.65.
        amountOut = Math.max(Math.abs(user.truck.pos.x) - railPos, 0);
        if(amountOut > 0){
            // Eases from 1 at the rail to maxTimeMod at railZone beyond it.
            toApply = Math.min(amountOut / railZone, 1);
            timeMod = 1 - toApply * (1 - maxTimeMod);
        } else {
            if (timeMod + delta * 4 < 1) {
                timeMod += delta * 4;
            } else {
                timeMod = 1;
            }
        }

    }

    @Override
    public boolean isDead() {
        return false;
    }

    @Override
    public float applyModifier(float delta) {
        return timeMod * delta;
        
    }

    @Override
    public void reset() {
        //does nothing
    }
    public float getTimeMod(){
        return timeMod;
    }

}
