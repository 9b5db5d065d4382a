/*
 * One pooled spark animation that moves along z and plays from its own clock. It counts as dead
 * once more than EXP_TIME, 0.25 seconds, has passed. Its 3 by 3 quad is centered on pos, scaled by
 * scale, and tilted by rotX about x.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.lannolix.monstersmash.Assets;

public class Spark implements Pool.Poolable {

	public static final float EXP_TIME = 0.25f;
	static final float HEIGHT = 3;
	static final float WIDTH = 3;
	Vector3 pos;
	float scale;

	float time;

	float rotX;

	public Spark() {
		pos = new Vector3();
		scale = 1;
	}

	public void update(float delta, float dist) {
		pos.z += dist;
		time += delta;
	}

	public void renderAlpha(GL10 gl, SpriteBatch batch) {

		// The y position is multiplied by scale, so a spark at y 2 with scale 1.5 is drawn at
		// height 3.
		batch.getTransformMatrix().idt().translate(pos.x, pos.y * scale, pos.z).rotate(1, 0, 0, rotX);
		
		batch.begin();
		batch.draw(Assets.sparkAnim.getKeyFrame(time), -WIDTH / 2, -HEIGHT / 2, WIDTH / 2, HEIGHT / 2, WIDTH, HEIGHT, scale, scale, 0);
		batch.end();
		
		batch.getTransformMatrix().idt();
	}

	public void set(Vector3 pos, float scale) {
		this.pos.set(pos);
		this.scale = scale;
		time = 0;
		// The two-argument form also clears any tilt left from the spark's previous pooled use.
		rotX = 0;
	}
	
	public void set(Vector3 pos, float scale, float rotX) {
		this.pos.set(pos);
		this.scale = scale;
		time = 0;
		this.rotX = rotX;
	}

	@Override
	public void reset() {
		time = 0;
		scale = 1;
	}

	public boolean isDead() {
		return (time > EXP_TIME);
	}

}
