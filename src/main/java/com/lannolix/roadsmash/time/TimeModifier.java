/*
 * Runs a slow-motion pulse as a state machine: INIT eases the scale from 1 down to targetSlow over
 * initTime, and ACTIVE holds it for activeTime. END then eases back to 1 over initTime again, and
 * DEAD makes isDead true so TimeHandler removes it. stateTime restarts at each setState, and
 * reset, which TimeHandler.addModifier calls, returns it to INIT at full speed.
 */
package com.lannolix.roadsmash.time;

public class TimeModifier extends TimeModifierBase {

    public static final int DEAD = -1;
    public static final int INIT = 0;
    public static final int ACTIVE = 1;
    public static final int END = 2;

    int state;
    float stateTime;
    float initTime;
    float activeTime;
    public float targetSlow;

    public TimeModifier(float initTime, float activeTime, float slowMo) {
        this.initTime = initTime;
        this.activeTime = activeTime;
        this.targetSlow = slowMo;
        timeMod = 1;
        System.out.println("TIME TARGET:" + targetSlow);
    }

    @Override
    public void update(float delta) {
        // stateTime advances by the raw delta before the switch, so the threshold checks below
        // include this frame.
        stateTime += delta;
        switch (state) {
            case DEAD:
                updateDead(delta);
                break;
            case INIT:
                updateInit(delta);
                break;
            case ACTIVE:
                updateActive(delta);
                break;
            case END:
                updateEnd(delta);
            default:
                break;
        }
    }

    private void updateInit(float delta) {
        if (stateTime > initTime) {
            timeMod = targetSlow;
            setState(ACTIVE);
        } else {
            // Example: targetSlow 0.2, initTime 0.5 and stateTime 0.25 give 1 - 0.8 * 0.5 = 0.6.
            timeMod = 1 - (1 - targetSlow) * Math.min(1, stateTime / initTime);

        }
    }

    private void updateActive(float delta) {
        if (stateTime > activeTime) {
            setState(END);
        }
    }

    private void updateEnd(float delta) {
        if (stateTime > initTime) {
            timeMod = 1;
            setState(DEAD);
        } else {
            timeMod = targetSlow + (1 - targetSlow) * (stateTime / initTime);
        }
    }

    private void updateDead(float delta) {

    }

    @Override
    public float applyModifier(float delta) {
        return timeMod * delta;
    }

    @Override
    public boolean isDead() {
        return state == DEAD;
    }

    public void setState(int state) {
        this.state = state;
        stateTime = 0;
    }

    @Override
    public void reset() {
        timeMod = 1;
        setState(INIT);
    }

}
