/*
 * Keeps the shell power-up's spike balls in two pooled lists: balls orbiting the user vehicle and
 * balls that have been fired. Each update advances the shared orbit angle first, then pins
 * circling balls around the vehicle, then moves shot balls; dead balls in either list go back to
 * the SpikeBall pool. shoot moves a ball from the circling list to the shot list, and removeAll
 * empties both.
 */
package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer10;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.vehicle.SpikeBall;
import com.lannolix.roadsmash.vehicle.Vehicle;

import java.util.ArrayList;

public class SpikeBallHandler {

    /**
     * Checked in addSpikeBalls; with 120-degree spacing per index, three balls sit evenly around
     * the circle.
     */
    final float MAX_BALLS = 3;
    Pool<SpikeBall> sPool = Pools.get(SpikeBall.class);
    float rotSpeed = 360; // deg per second
    /**
     * Orbit angle in degrees, kept below 360 by updateRot; at 360 deg/s the balls make one turn
     * per second.
     */
    float rot;
    float radius = 1;
    Vector3 tmp = new Vector3();
    Vehicle user;
    public ArrayList<SpikeBall> circling;
    public ArrayList<SpikeBall> shot;

    public SpikeBallHandler (Vehicle user) {
        this.user = user;
        circling = new ArrayList<SpikeBall>();
        shot = new ArrayList<SpikeBall>();
    }

    public void update (float delta, float dist) {
        updateRot(delta);
        updateCircling(delta);
        updateShot(delta, dist);
    }

    /** Updates the spikeballs flying around the player */
    private void updateCircling (float delta) {
        if (circling.size() > 0) {
            // Walks backwards so removing a dead ball does not skip the one after it.
            for (int i = circling.size() - 1; i >= 0; i--) {
                SpikeBall sb = circling.get(i);
                if (sb.isDead()) {
                    freeCircling(i);
                } else {
                    // Ball i is offset by i*120 degrees about the Y axis; e.g. with rot 30, balls
                    // 0, 1 and 2 sit at 30, 150 and 270 degrees. Angles follow list positions, so
                    // freeing a ball shifts the balls after it.
                    tmp.set(radius, 0, 0).rotate(rot + i * 120, 0, 1, 0);
                    sb.setPos(user.getPos()).add(tmp);
                    // Passes 0 as distance because the ball was just pinned to the vehicle's
                    // position.
                    sb.update(delta, 0, user.getPos());
                }
            }
        }
    }

    /** Updates the shot spikeballs */
    private void updateShot (float delta, float dist) {
        if (shot.size() > 0) {
            for (int i = shot.size() - 1; i >= 0; i--) {
                SpikeBall sb = shot.get(i);
                if (sb.isDead()) {
                    freeShot(i);
                } else {
                    sb.update(delta, dist, user.getPos());
                    System.out.println("Z:" + sb.vel.z + " PZ:" + sb.pos.z + " S:" + sb.subState);
                }
            }
        }
    }

    private void updateRot (float delta) {
        rot += rotSpeed * delta;
        // Wraps the angle, e.g. 350 + 360 * 0.05 = 368 becomes 8.
        rot = rot % 360;
    }

    public void freeCircling (int i) {
        // The ball goes back to the pool before leaving the list, so a later addSpikeBalls may
        // hand out the same object.
        sPool.free(circling.get(i));
        circling.remove(i);
    }

    public void freeShot (int i) {
        sPool.free(shot.get(i));
        shot.remove(i);
    }

    public void render (GL10 gl) {
        for (SpikeBall sb : circling)
            sb.render(gl);
        for (SpikeBall sb : shot)
            sb.render(gl);
    }

    public void shoot (Vector3 vel, float desiredX) {
        if (circling.size() > 0) {
            // Takes the last circling ball, so the remaining ones keep their indices and orbit
            // angles.
            SpikeBall sb = circling.remove(circling.size() - 1);
            sb.shoot(vel, desiredX);
            sb.subState = SpikeBall.SHOT;
            shot.add(sb);
            Assets.shootSound.play(0.6f);
        }
    }

    public void addSpikeBalls (int toAdd) {
        for (int i = 0; i < toAdd; i++) {
            // Requests past MAX_BALLS are dropped: asking for 3 with 2 already circling adds only
            // 1.
            if (circling.size() < MAX_BALLS) {
                SpikeBall sb = sPool.obtain();
                // Pooled balls keep their old state, so reset runs before reuse.
                sb.reset();
                circling.add(sb);
            }
        }
    }

    public void renderAlpha (GL10 gl, SpriteBatch batch) {
        for (SpikeBall sb : circling)
            sb.renderShadow(gl, batch);
        for (SpikeBall sb : shot)
            sb.renderShadow(gl, batch);
    }

    public void renderBounds (ImmediateModeRenderer10 renderer) {
        for (SpikeBall sb : circling)
            sb.renderBounds(renderer);
        for (SpikeBall sb : shot)
            sb.renderBounds(renderer);
    }

    public void removeAll () {
        if (circling.size() > 0) {
            for (int i = circling.size() - 1; i >= 0; i--) {
                freeCircling(i);
            }
        }
        if (shot.size() > 0) {
            for (int i = shot.size() - 1; i >= 0; i--) {
                freeShot(i);
            }
        }
    }

}
