/*
 * Contract for time scalers that TimeHandler updates, asks for a scaled delta, and drops once
 * dead.
 */
package com.lannolix.roadsmash.time;

public abstract class TimeModifierBase {
    float timeMod; //we'll handle resetting etc internally
    
    public abstract void update(float delta);
    public abstract float applyModifier(float delta);
    public abstract boolean isDead();
    public abstract void reset(); 
}
