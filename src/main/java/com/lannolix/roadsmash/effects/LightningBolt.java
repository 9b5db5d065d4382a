/*
 * Pooled lightning sprite placed and moved like Explosion, but with an alpha that flickers through
 * an OccilatingFloat and a life of EXP_TIME (0.3 s).
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.lannolix.monstersmash.Assets;

public class LightningBolt implements Pool.Poolable {
	final float WIDTH = 2f;
	final float HEIGHT = 10f;
	public static final float EXP_TIME = 0.3f;
	Vector3 pos;
	float time;
	float scale;
	/**
	 * Alpha starts at 1 and swings between 0.25 and 1 at 1/0.08 = 12.5 per second.
	 */
	OccilatingFloat alpha = new OccilatingFloat(1f, 0.25f, 1f, 0.08f);
	public LightningBolt() {
		pos = new Vector3();
		scale = 1f;
	}

	public void update(float delta, float dist) {
		pos.z += dist;
		time += delta;
		alpha.update(delta);
	}

	public void renderAlpha(GL10 gl, SpriteBatch batch) {		
		
		batch.setColor(1.0f, 1.0f, 1.0f, alpha.getValue());
			gl.glPushMatrix();			
			// Raising the sprite by 5 * scale puts the bottom of the 10-unit-tall bolt on the
			// ground.
			batch.getTransformMatrix().idt().translate(pos.x, 5f*scale, pos.z);
			batch.begin();
			batch.draw(Assets.lightBolt, -1f, -5f, 1f, 5f, WIDTH, HEIGHT, scale, scale, 0f);

			batch.end();
			batch.getTransformMatrix().idt();
			gl.glPopMatrix();
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	public void set(Vector3 pos, float scale) {
		this.pos.set(pos);
		this.scale = scale;
		this.time = 0;
	}

	/**
	 * The alpha oscillator is not reset, so a reused bolt continues from wherever its flicker
	 * stopped.
	 */
	@Override
	public void reset() {
		time = 0;
		scale = 1;
	}

	public boolean isDead() {
		return time > EXP_TIME;
	}

}
