/*
 * Turns the shared SpikeBallHandler into a two-stage power-up: the first activation spawns three
 * balls orbiting the user's truck, and each later activation fires one of them forward. It counts
 * as done once no ball is left circling, so balls still in flight do not keep it alive; update and
 * both render methods do nothing here.
 */
package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.roadsmash.user.User;

public class ShellPowerUp extends PowerUp {

    SpikeBallHandler spikeBalls;
    Vector3 shootVel = new Vector3(0, 0, -100);
    Vector3 tmp = new Vector3();
    User user;

    public ShellPowerUp (PowerDownWarn powerDownWarn, SpikeBallHandler spikeBallHandler, User user) {
        super(powerDownWarn);
        this.spikeBalls = spikeBallHandler;
        this.user = user;
    }

    @Override
    public void update (float delta, float dist) {
    }

    @Override
    public void render (GL10 gl) {
    }

    @Override
    public void renderAlpha (GL10 gl, SpriteBatch batch) {
    }

    @Override
    public boolean isDone () {
        return (spikeBalls.circling.size() == 0);
    }

    @Override
    public void reset () {

    }

    @Override
    public void activate () {
        // With none circling, three are added; otherwise the last circling ball is shot at 100
        // units/s along -Z, aimed at the truck's current X.
        if (spikeBalls.circling.size() == 0) {
            spikeBalls.addSpikeBalls(3);
        } else {
            spikeBalls.shoot(shootVel, user.truck.getPos().x);
        }
    }

    @Override
    public void forceDeactivate () {
        spikeBalls.removeAll();
        this.state = FINISHED;
    }

    @Override
    public void stopSound () {

    }

    @Override
    public float getRemaining () {
        return 0;
    }

}
