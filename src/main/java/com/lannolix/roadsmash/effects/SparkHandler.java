/*
 * Keeps the active sparks and gives feedback when one is made. Each addSpark takes a spark from
 * the pool, plays the landing sound when sound is enabled and the world is not muted, and shakes
 * the camera by 0.2. update moves sparks by one eighth of the scroll distance, advances their
 * clocks and returns expired ones to the pool.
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

public class SparkHandler {

	private final Pool<Spark> ePool = Pools.get(Spark.class);

	CameraHandler camHandle;
	ArrayList<Spark> spark;

	public SparkHandler(CameraHandler cam) {
		camHandle = cam;
		spark = new ArrayList<Spark>();
	}

	public void update(float delta, float dist) {
		
		updateSpark(delta, dist);
	}

	private void updateSpark(float delta, float dist) {
		for (int i = 0; i < spark.size(); i++) {
			// Sparks drift at one eighth of the scroll distance, the same rate as smoke puffs.
			spark.get(i).update(delta, dist / 8);
		}
		removeDead();
	}

	private void removeDead() {

		int i, len;

		if (spark.size() > 0) {
			len = spark.size() - 1;
			// Iterating from the end keeps unvisited indices stable while dead sparks are removed.
			for (i = len; i >= 0; i--) {
				if (spark.get(i).isDead()) {
					freeExp(i);
				}
			}
		}
	}

	private void freeExp(int index) {
		ePool.free(spark.get(index));
		spark.remove(index);
	}

	public void addSpark(Vector3 v, float scale) {

		Spark effect = ePool.obtain();
		effect.set(v, scale);
		spark.add(effect);
		
		if(SoundSettings.soundEnabled && !World.mute) Assets.landSound.play();
		
		camHandle.shake(.2f);

	}
	
	/**
	 * This overload also tilts the spark by rotX degrees about the x axis.
	 */
	public void addSpark(Vector3 v, float scale, float rotX) {

		Spark effect = ePool.obtain();
		effect.set(v, scale, rotX);
		spark.add(effect);
		
		if(SoundSettings.soundEnabled && !World.mute) Assets.landSound.play();
		
		camHandle.shake(.2f);

	}

	public void renderAlpha(GL10 gl, SpriteBatch batch) {

		for (Spark effect : spark) {
			effect.renderAlpha(gl, batch);
		}

	}

}
