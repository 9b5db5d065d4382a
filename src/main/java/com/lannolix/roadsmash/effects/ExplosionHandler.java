/*
 * Holds the live explosions, taken from and returned to a shared libGDX pool. addExplosion places
 * one, plays a sound scaled by size unless muted, and shakes the camera more for nearer and larger
 * blasts. update moves and ages every explosion, then frees those past EXP_TIME; renderAlpha draws
 * all.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.cam.CameraHandler;
import com.lannolix.roadsmash.simulation.World;

import java.util.ArrayList;

public class ExplosionHandler {
	CameraHandler camHandle;
    ArrayList<Explosion> explosions;
    private final Pool<Explosion> ePool = Pools.get(Explosion.class);

    public ExplosionHandler (CameraHandler cam) {
        camHandle = cam;
        explosions = new ArrayList<Explosion>();
    }

    public void update (float delta, float dist) {
        updateExplosions(delta, dist);
    }

    private void updateExplosions (float delta, float dist) {
        // dist is added to each explosion's z on every call, so it is the movement for this frame.
        for (int i = 0; i < explosions.size(); i++) {
            explosions.get(i).update(delta, dist);            
        }
        removeDead();
    }

    private void removeDead () {
        if (explosions.size() > 0) {
            int len = explosions.size() - 1;
            // The loop runs backwards so removing index i does not skip any entry.
            for (int i = len; i >= 0; i--) {
                if (explosions.get(i).isDead()) {
                    freeExp(i);
                }
            }
        }
    }

    private void freeExp (int index) {
        ePool.free(explosions.get(index));
        explosions.remove(index);
    }

    public void addExplosion (Vector3 v, float scale) {
        Explosion e = ePool.obtain();
        e.set(v, scale);
        explosions.add(e);
        // Volume is 0.6 times the scale.
        if(!World.mute && SoundSettings.soundEnabled)Assets.explosionSound.play(0.6f * scale);
        // Shake falls off linearly with |z|, reaching 0 at 80, and is capped at 1; for example, z
        // = -20 at scale 1 gives 0.75. For |z| over 80 the value goes below zero.
        camHandle.shake(Math.min(1f, (1-(Math.abs(v.z)/80f))*scale));
    }

    public void renderAlpha (GL10 gl, SpriteBatch batch) { 
        for (Explosion e : explosions) {
        	  e.renderAlpha(gl, batch);
        }
    }
}
