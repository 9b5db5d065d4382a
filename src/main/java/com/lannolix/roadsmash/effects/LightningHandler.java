/*
 * Holds the live lightning bolts from a shared libGDX pool, in the same pattern as
 * ExplosionHandler. Each bolt drifts at one eighth of the per-frame distance. addLightning plays
 * the lightning sound when sound is on and not muted, and shakes the camera using the same
 * distance formula.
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

public class LightningHandler {
	CameraHandler camHandle;
    ArrayList<LightningBolt> bolts;
    private final Pool<LightningBolt> ePool = Pools.get(LightningBolt.class);

    public LightningHandler (CameraHandler cam) {
        camHandle = cam;
        bolts = new ArrayList<LightningBolt>();
    }

    public void update (float delta, float dist) {
        updateLightnings(delta, dist);
    }

    private void updateLightnings (float delta, float dist) {
        for (int i = 0; i < bolts.size(); i++) {
            // Bolts move along z at one eighth of dist.
            bolts.get(i).update(delta, dist/8f);            
        }
        removeDead();
    }

    private void removeDead () {
        if (bolts.size() > 0) {
            int len = bolts.size() - 1;
            // The loop runs backwards so removing index i does not skip any entry.
            for (int i = len; i >= 0; i--) {
                if (bolts.get(i).isDead()) {
                    freeExp(i);
                }
            }
        }
    }

    private void freeExp (int index) {
        ePool.free(bolts.get(index));
        bolts.remove(index);
    }

    public void addLightning (Vector3 v, float scale) {
        LightningBolt e = ePool.obtain();
        e.set(v, scale);
        bolts.add(e);
        if(SoundSettings.soundEnabled && !World.mute){
            Assets.lightningSound.play();
        }
        // Same falloff as explosions: full at z 0, zero at |z| = 80, capped at 1.
        camHandle.shake(Math.min(1f, (1-(Math.abs(v.z)/80f))*scale));
    }

    public void renderAlpha (GL10 gl, SpriteBatch batch) { 
        if(bolts.size()>0){
        	// Reverse order draws the newest bolt first.
        	for (int i = bolts.size()-1; i>=0; i--) {
        		bolts.get(i).renderAlpha(gl, batch);
        	}	        
        }
    }
}
