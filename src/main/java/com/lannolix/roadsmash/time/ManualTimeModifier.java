/*
 * Scales delta by timeMod, which nothing here changes; isDead is always false, so TimeHandler
 * keeps it.
 */
package com.lannolix.roadsmash.time;

public class ManualTimeModifier extends TimeModifierBase {

    
    @Override
    public boolean isDead() {
        return false;
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public float applyModifier(float delta) {
        return timeMod * delta;
    }

    @Override
    public void reset() {
    }

}
