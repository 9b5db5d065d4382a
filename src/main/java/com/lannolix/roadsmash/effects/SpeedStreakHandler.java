/*
 * Draws screen-space speed lines while the user is boosting. Every releaseDelay seconds the
 * emitter may add one streak near the screen edge, pointing at the center. It does so only while
 * boost exceeds 0.1 and fewer than maxStreaks times boost are alive. Each streak fades in and out
 * and goes back to the pool when dead, and its draw alpha scales with the current boost.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.user.User;

import java.util.ArrayList;
import java.util.Random;

public class SpeedStreakHandler {

	Pool<SpeedStreak> pool;
	float W = 200;
	float H = 18;

	float radius;
	Vector2 center;
	Vector2 spawnPos;
	Vector2 tmp;

	Random rdm;

	final float MAX_ALPHA = 0.3f;
	User user;

	int maxStreaks;
	float lastRelease;
	float releaseDelay;

	ArrayList<SpeedStreak> streaks;

	public SpeedStreakHandler(User user) {
		pool = Pools.get(SpeedStreak.class);

		radius = 400;

		// The spawn origin. Together with the clamps to ±240 and ±400, it keeps spawn points
		// within x 0 to 480 and y 0 to 800.
		center = new Vector2(240f, 400f);
		spawnPos = new Vector2();
		tmp = new Vector2();
		rdm = new Random();
		maxStreaks = 20;
		releaseDelay = 0.03f;
		this.user = user;

		streaks = new ArrayList<SpeedStreak>();
	}

	public void update(float delta) {

		updateEmitter(delta);
		updateStreaks(delta);
	}

	private void updateStreaks(float delta) {
		if (streaks.size() > 0) {
			int i;
			for (i = streaks.size() - 1; i >= 0; i--) {
				SpeedStreak s = streaks.get(i);
				s.update(delta);
				if (s.isDead()) {
					freeStreak(i);
				}
			}
		}
	}

	private void updateEmitter(float delta) {
		lastRelease += delta;
		if (lastRelease > releaseDelay) {
			// The timer restarts at zero instead of carrying over the extra time, so at most one
			// streak spawns per frame.
			lastRelease = 0;
			// For example, a boost of 0.5 allows spawning only while fewer than 10 streaks are
			// alive.
			if (user.getBoost() > 0.1f && streaks.size() < maxStreaks * user.getBoost()) {
				spawnRdmStreak();
			}
		}
	}

	private void spawnRdmStreak() {

		float signX = rdm.nextBoolean() ? 1 : -1;
		// A random direction from the center, scaled to a distance between 325 and 400 units.
		spawnPos.set(rdm.nextFloat() * signX, (rdm.nextBoolean() ? 1 : -1) * rdm.nextFloat()).nor()
				.scl(325 + rdm.nextFloat() * 75);

		if (spawnPos.x > 0) {
			if (spawnPos.x > 240) {
				spawnPos.x = 240;
			}
		} else {
			if (spawnPos.x < -240) {
				spawnPos.x = -240;
			}
		}

		if (spawnPos.y > 0) {
			if (spawnPos.y > 400) {
				spawnPos.y = 400;
			}
		} else {
			if (spawnPos.y < -400) {
				spawnPos.y = -400;
			}
		}

		spawnPos.add(center);

		// streak points back toward the screen center
		tmp.set(center).sub(spawnPos);
		SpeedStreak streak = pool.obtain();
		streak.set(spawnPos, tmp.angle(), 0.25f, 0.25f);
		streaks.add(streak);

	}

	private void freeStreak(int index) {
		pool.free(streaks.get(index));
		streaks.remove(index);
	}

	public void render(SpriteBatch batch) {

		for (SpeedStreak s : streaks) {
			// Alpha multiplies the streak's fade by the boost and MAX_ALPHA, so a fully faded-in
			// streak at boost 1 is drawn at 0.3.
			batch.setColor(1, 1, 1, s.alpha * user.getBoost() * MAX_ALPHA);
			batch.begin();
			batch.draw(Assets.streak, s.pos.x - W / 2, s.pos.y - H / 2, W / 2, H / 2, W, H, 1.5f, 1.0f, s.orien);
			batch.end();
		}

		batch.setColor(1, 1, 1, 1);
	}

}
