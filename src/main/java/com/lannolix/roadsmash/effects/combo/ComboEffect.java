/*
 * Owns its own ParticleHandler and forwards each frame's update and render to it.
 */
package com.lannolix.roadsmash.effects.combo;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.roadsmash.effects.particles.ParticleHandler;

public class ComboEffect {

	static Vector3 tmp = new Vector3();
	static Vector3 tmp2 = new Vector3();

	ParticleHandler particles = new ParticleHandler();
	
	/**
	 * dist is passed through, so each particle shifts along z by its friction times dist.
	 */
	public void update(float delta, float dist) {
		particles.update(delta, dist);
	}

	public void addDestroyEffect(Vector3 pos) {
	}
	
	public void render(SpriteBatch batch) {
		particles.render(batch);
	}
	
}
