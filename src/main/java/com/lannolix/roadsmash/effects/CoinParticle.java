/*
 * Pooled coin particle that steps velocity and position forward by simple Euler integration. It
 * spins at 360 degrees per second and fades linearly to zero alpha over LIFE seconds.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

public class CoinParticle implements Pool.Poolable {
    static final float LIFE = 2f;
    float alpha = 1f;
    float rot;
    float lifetime;
    Vector3 pos = new Vector3();
    Vector3 vel = new Vector3();
    public CoinParticle() {
    }
    public void update(float delta, float gravity){
        rot = (rot + 360f * delta) % 360f;
        vel.add(0f, gravity * delta, 0f);
        pos.add(vel.x * delta, vel.y * delta, vel.z * delta);
        lifetime += delta;
        // For example, after 0.5 s alpha is 1 - 0.5/2 = 0.75; from 2 s on it is held at 0.
        alpha = Math.max(0f, 1f-lifetime/LIFE);
    }
    @Override
    public void reset () {        
        // pos, vel and rot are not cleared here; spawn overwrites pos and vel after obtain.
        alpha = 1f;
        lifetime=0;
    }
}
