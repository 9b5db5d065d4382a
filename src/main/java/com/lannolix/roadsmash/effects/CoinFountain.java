/*
 * Emits coin sprites from pos, one each time accumulated update time passes spawnDelay, until pop
 * reaches popLimit. Each spawn plays a coin sound whose pitch rises with pop, adds one coin to the
 * purse and launches a pooled particle upward in a random cone. update spawns first, then moves
 * every live particle under gravity and returns fully faded ones to the shared libGDX pool. render
 * draws each particle with its own transform. isActive turns false once spawning stops, but
 * particles already spawned keep fading and still need update and render.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.purse.Purse;

import java.util.ArrayList;
import java.util.Random;

public class CoinFountain {
    float radius = 0.25f;
    Vector3 pos = new Vector3();
    float spread = 30f;
    float initialVel = 9f;
    float gravity = -9.8f;
    float spawnDelay = 0.05f, spawnTime;
    public int pop; //pop count
    int popLimit = 100;
    Pool<CoinParticle> pool;
    ArrayList<CoinParticle> coins;
    Random rdm;
    public CoinFountain () {
        // The constructor replaces the field defaults of 9 and 30 with 12 and 15.
        initialVel = 12f;
        spread = 15f;
        pool = Pools.get(CoinParticle.class);
        coins = new ArrayList<CoinParticle>();
        rdm = new Random();
        pos.set(0, -5f, 0);
    }

    public void update (float delta) {
        // spread is set back to 15 on every update, so a change made to it between frames holds
        // only until the next update.
        spread = 15f;
        spawnTime += delta;
        // spawnTime is zeroed rather than reduced by spawnDelay, so at most one coin spawns per
        // update; at 60 fps (about 0.0167 s a frame) the total passes 0.05 on about every fourth
        // frame.
        if (spawnTime > spawnDelay && pop < popLimit) {
            spawnTime = 0;
            spawn();
        }
        if (coins.size() > 0) {
            // Walking backwards lets free(i) remove index i without shifting entries that have not
            // been visited yet.
            for (int i = coins.size() - 1; i >= 0; i--) {
                coins.get(i).update(delta, gravity);
                // CoinParticle clamps alpha to exactly 0 once its lifetime reaches LIFE, so this
                // equality test is met.
                if (coins.get(i).alpha == 0)
                    free(i);
            }
        }
    }

    public void spawn () {
        // Pitch goes linearly from 1.0 for the first coin to 1.99 for the last (99/100 + 1).
        if (SoundSettings.soundEnabled) Assets.coinSound.play(0.5f, (pop) / (float) popLimit  + 1f, 0f);
        pop++;
        CoinParticle c = pool.obtain();
        c.pos.set(pos);
        // Velocity starts straight up at initialVel, is tilted about x by up to spread degrees,
        // then turned about y to a random heading, which gives a cone of launch directions.
        c.vel.set(0, initialVel, 0).rotate(rdm.nextFloat() * spread, 1, 0, 0).rotate(rdm.nextFloat() * 360f, 0, 1, 0);
        Purse.addCoins(1);
        coins.add(c);
    }

    public void free (int index) {
        pool.free(coins.get(index));
        coins.remove(index);
    }

    public void render (SpriteBatch batch) {
        for (CoinParticle c : coins) {
            batch.setColor(1f, 1f, 1f, c.alpha);
            // Each coin gets its own translate plus a y rotation by rot, which makes it spin.
            batch.getTransformMatrix().idt().translate(c.pos.x, c.pos.y, c.pos.z).rotate(0f, 1f, 0f, c.rot);
            // begin and end for every coin make each coin's transform take effect before the next
            // one is set.
            batch.begin();
            batch.draw(Assets.coina, -radius, -radius, radius, radius, radius * 2, radius * 2, 1, 1, 0f);
            batch.end();
        }
        // Resets the shared batch transform and tint so later users of the batch are not affected.
        batch.getTransformMatrix().idt();
        batch.setColor(1f, 1f, 1f, 1f);
    }

    public boolean isActive () {
        return popLimit > pop;
    }
}
