package com.lannolix.roadsmash.powers;

import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.simulation.World;

import java.util.Random;

public class RandomItemGenerator {

    int numItems = 7;
    float beginTime = 0.1f;
    float endTime = 0.2f;
    float curTime;
    float timeInc;
    int iterCount;
    int numIter = 20;
    int curSelect;
    float time;
    Random rdm = new Random();
    int tmp;
    int state = DEAD;

    static final int DEAD = -1, SELECTING = 0, SELECTED = 1;

    public RandomItemGenerator () {
        // (0.2 - 0.1) / 20 = 0.005 s added to each step's wait, until update assigns its own
        // values and computes it again.
        timeInc = (endTime - beginTime) / numIter;
    }

    public void update (float delta) {

        beginTime = 0.1f;
        endTime = 0.75f;
        numIter = 15;
        // (0.75 - 0.1) / 15, about 0.043 s, so the last step waits close to endTime.
        timeInc = (endTime - beginTime) / numIter;

        // Time keeps counting in every state. If it already exceeds beginTime when a selection
        // starts, the first shuffle step fires on the very next update.
        time += delta;

        switch (state) {
            case SELECTING:
                updateSelecting(delta);
                break;
            case SELECTED:
                updateSelected(delta);
        }
    }

    private void updateSelecting (float delta) {
        // Each step waits curTime, which grows by timeInc, so the shuffle slows down: 0.1 s, then
        // about 0.143 s, and so on, stopping after numIter steps.
        if (time >= curTime) {
            if (!World.mute)
                Assets.itemShuffleSound.play();
            time = 0;
            curSelect = (curSelect + 1) % numItems;
            curTime += timeInc;
            iterCount++;
            if (iterCount >= numIter) {
                state = SELECTED;
            }
        }
    }

    private void updateSelected (float delta) {

    }

    public void startSelection () {
        // Calling this while a shuffle is running does not restart it.
        if (state != SELECTING) {
            state = SELECTING;
            iterCount = 0;
            curTime = beginTime;
            curSelect = rdm.nextInt(numItems);
        }
    }

    public int getCurrent () {
        return curSelect;
    }

    public boolean hasSelected () {
        return state == SELECTED;
    }

    public void kill () {
        state = DEAD;
        // getCurrent returns -1 after this until the next startSelection.
        curSelect = -1;
    }

    public boolean isSelecting () {
        return state == SELECTING;
    }

}
