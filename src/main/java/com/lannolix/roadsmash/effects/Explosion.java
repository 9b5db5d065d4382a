/*
 * Pooled explosion effect. update shifts it along z by dist and advances its clock. renderAlpha
 * draws a flat spark animation on the ground and an upright explosion sprite, both scaled by
 * scale. isDead turns true after EXP_TIME seconds.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.lannolix.monstersmash.Assets;

public class Explosion implements Pool.Poolable {
	final float WIDTH = 14f;
	final float HEIGHT = 7f;
	public static final float EXP_TIME = 0.6f;
	Vector3 pos;
	float time;
	float scale;

	public Explosion() {
		pos = new Vector3();
		scale = 1f;
	}

	public void update(float delta, float dist) {
		pos.z += dist;
		time += delta;
	}

	public void renderAlpha(GL10 gl, SpriteBatch batch) {
		
		// The spark sprite is placed just above the ground (y 0.1) and rotated -90 degrees about x
		// so it lies flat.
		batch.getTransformMatrix().idt().translate(pos.x, 0.1f, pos.z).rotate(1f, 0, 0, -90f);
		batch.begin();
		// time / 2 plays the spark frames at half speed.
		batch.draw(Assets.sparkAnim.getKeyFrame(time/2f), -4f, -4f, 4f, 4f, 8f, 8f, scale, scale, 0f);
		batch.end();
		batch.getTransformMatrix().idt();
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
		
		// The loop body runs once, with i = 0, so the extra y rotation is 0.
		for (int i = 0; i < 1; i++) {
			gl.glPushMatrix();
			
			// Raising the sprite by 3.5 * scale puts the bottom of the scaled 7-unit-tall sprite
			// on the ground.
			batch.getTransformMatrix().idt().translate(pos.x, 3.5f * scale, pos.z).rotate(0f, 1f, 0f, i * 90);
			batch.begin();
			batch.draw(Assets.expSprite.getKeyFrame(time), -7f, -3.5f, 7f, 3.5f, WIDTH, HEIGHT, scale, scale, 0f);

			batch.end();
			batch.getTransformMatrix().idt();
			gl.glPopMatrix();
		}
		batch.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	/**
	 * Called after obtain; the pool's reset does not touch pos, so this must set it.
	 */
	public void set(Vector3 pos, float scale) {
		this.pos.set(pos);
		this.scale = scale;
		this.time = 0;
	}

	@Override
	public void reset() {
		time = 0;
		scale = 1;
	}

	public boolean isDead() {
		return time > EXP_TIME;
	}

}
