/*
 * One pooled smoke sprite that drifts along z with the world. It plays the explosion animation
 * from its own clock and counts as dead once more than EXP_TIME, 0.5 seconds, has passed.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.lannolix.monstersmash.Assets;

public class SmokePuff implements Pool.Poolable {

	public static final float EXP_TIME = 0.5f;
	Vector3 pos;

	float time;

	public SmokePuff() {
		pos = new Vector3();
	}

	public void update(float delta, float dist) {
		pos.z += dist;
		time += delta;
	}

	public void renderAlpha(GL10 gl, SpriteBatch batch, Vector3 angle) {

		gl.glPushMatrix();

		batch.getTransformMatrix().idt().translate(pos);

		batch.begin();
		batch.draw(Assets.expSprite.getKeyFrame(time), -3, -1.5f, 3, 1.5f, 6,
				3, 1, 1, 0);
		batch.end();

		batch.getTransformMatrix().idt();

		gl.glPopMatrix();

		gl.glPushMatrix();

		// The second copy is turned 90 degrees about y, so the puff shows as two crossed 6 by 3
		// quads centered on pos.
		batch.getTransformMatrix().idt().translate(pos)
				.rotate(0, 1, 0, 90);

		batch.begin();
		batch.draw(Assets.expSprite.getKeyFrame(time), -3, -1.5f, 3, 1.5f, 6,
				3, 1, 1, 0);
		batch.end();

		batch.getTransformMatrix().idt();
		gl.glPopMatrix();

	}

	public void set(Vector3 pos) {
		this.pos.set(pos);
		time = 0;
	}

	@Override
	public void reset() {
		time = 0;
	}

	public boolean isDead() {
		return (time > EXP_TIME);
	}

}
