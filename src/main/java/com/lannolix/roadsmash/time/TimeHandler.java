package com.lannolix.roadsmash.time;

import java.util.ArrayList;

/**
 * Combines modifiers by keeping the slowest, so the result is never above the real delta.
 */
public class TimeHandler {
    /*
     * What I want to do here is act like a collection and compute the
     * coalescence
     */
    ArrayList<TimeModifierBase> timeMods;

    float timeMod = 1;

    public TimeHandler(){
        timeMods = new ArrayList<TimeModifierBase>();
    }
    
    public float update(float delta) {
        //start with normal time modification
        timeMod = delta;
        //compute effects of time modifiers
        if (timeMods.size() > 0) {
            // Iterating backwards lets dead modifiers be removed without skipping the next one.
            for (int i = timeMods.size() - 1; i >= 0; i--) {
                TimeModifierBase tMod = timeMods.get(i);

                tMod.update(delta);
                if (tMod.isDead()) {
                    timeMods.remove(i);
                } else if( tMod.applyModifier(delta) < timeMod){
                    timeMod = tMod.applyModifier(delta);
                }
            }
        }
        return timeMod;
    }

    public void addModifier(TimeModifierBase tMod) {
        // Reset before adding so a reused modifier restarts from its first phase.
        tMod.reset();
        timeMods.add(tMod);
    }

}
