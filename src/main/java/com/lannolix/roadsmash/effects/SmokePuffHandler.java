/*
 * Keeps the live smoke puffs. addSmokePuff takes one from the pool at a given position. update
 * advances each puff, then returns expired ones to the pool, and renderAlpha draws what remains.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import java.util.ArrayList;

public class SmokePuffHandler {

	private final Pool<SmokePuff> sPool = Pools.get(SmokePuff.class);

	ArrayList<SmokePuff> smokePuffs;

	public SmokePuffHandler() {
		smokePuffs = new ArrayList<SmokePuff>();
	}

	public void update(float delta, float dist) {
		
		updateSmokePuffs(delta, dist);
	}

	private void updateSmokePuffs(float delta, float dist) {
		for (int i = 0; i < smokePuffs.size(); i++) {
			// Puffs drift at one eighth of the world's scroll distance; a distance of 8 moves them
			// 1 along z.
			smokePuffs.get(i).update(delta, dist / 8);
		}
		removeDead();
	}

	private void removeDead() {

		int i, len;

		if (smokePuffs.size() > 0) {
			len = smokePuffs.size() - 1;
			// Iterating from the end keeps unvisited indices valid while dead puffs are removed.
			for (i = len; i >= 0; i--) {
				if (smokePuffs.get(i).isDead()) {
					freeExp(i);
				}
			}
		}
	}

	private void freeExp(int index) {
		sPool.free(smokePuffs.get(index));
		smokePuffs.remove(index);
	}

	public void addSmokePuff(Vector3 v) {

		// Only the position is set here: a new instance starts with time 0, and the pool's reset
		// zeroes it when a puff is freed.
		SmokePuff puff = sPool.obtain();
		puff.pos.set(v);
		smokePuffs.add(puff);

	}

	public void renderAlpha(GL10 gl, SpriteBatch batch, Vector3 angle) {

		for (SmokePuff puff : smokePuffs) {
			puff.renderAlpha(gl, batch, angle);
		}

	}

}
