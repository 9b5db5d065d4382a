/*
 * Accumulates elapsed seconds from update calls until reset zeroes it.
 */
package com.lannolix.roadsmash.simulation;

public class Timer {
    public float time;
    
    public void update(float delta) {
        time += delta;
    }
    
    public void reset() {
        time = 0;
    }
 
}
