/*
 * Poolable floating text label. set fills a label and restarts its clock, then update and render
 * are called each frame while it rises and fades out linearly over life.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

public class TrickScore implements Pool.Poolable{

	public static final int ALIVE = 0;
	public static final int DEAD = -1;
	
	Vector3 pos = new Vector3();
	float scale = 1;
	float alpha;
	float life;
	float time;
	String text;
	float speed;
	int state;
	
	public void update(float delta) {
		time += delta;
		// Alpha falls from 1 to 0 as time reaches life, and then stays at 0. For example, life 2
		// at time 1 gives 0.5.
		alpha = Math.max(0, 1 - (time / life));
		pos.y += speed * delta;
		scale += delta;
	}
	
	public void set(Vector3 pos, String txt, float life, float riseSpeed) {
		this.pos.set(pos);
		this.text = txt;
		this.life = life;
		this.speed = riseSpeed;
		this.time = 0;
	}
	
	public void render(SpriteBatch batch, BitmapFont font) {
		// Draws at a fixed small font scale at the pos translation, then restores scale 1 for
		// other users of the shared font.
		font.setScale(0.05f);
		font.setColor(1,1,1, alpha);
		batch.getTransformMatrix().idt().translate(pos);
		batch.setColor(1,1,1,alpha);
		batch.begin();
		font.draw(batch, text, 0,0);
		batch.end();
		font.setScale(1f);
	}

	@Override
	public void reset() {
		alpha = 1;
		scale = 0.05f;
		time = 0;
		
	}
}
