/*
 * Holds one fading ground mark that moves with the world. update shifts it along z by the scroll
 * distance and lowers alpha linearly over its lifetime. render draws it flat on the ground as a
 * region, an animation frame or a boulder region, depending on which setter ran last. Instances
 * are pooled, and reset restores only alpha, time and color, so the owner sets position, scale,
 * lifetime and image after each obtain.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

public class SkidMark implements Pool.Poolable {
	
	public static final int REGION = 0;
	public static final int ANIM = 1;
	public static final int BOULDER = 2;
	
	
	public float alpha;
	
	public float orienY;
	
	public Vector3 pos;
	
	float scale;
	
	int state;
	
	
	float[] color;
	
	float time;
	float lifeTime;
	
	TextureRegion region;
	Animation anim;
	
	public SkidMark(){
		pos = new Vector3();
		color = new float[4];
		for(int i = 0; i < 4; i++){
			color[i] = 1;
		}
	}
	
	public void update(float delta, float dist){
		pos.z += dist;
		time += delta;
		
		// The fade is linear and clamped at zero. With lifeTime 0.15 and time 0.075, alpha is 0.5;
		// from time 0.15 on it stays 0, which is what the handler treats as dead.
		alpha = Math.max(0, 1 - time/lifeTime);
	}
	
	
	public void setColor(float[] rgba){
		for(int i = 0; i < 4; i++){
			color[i] = rgba[i];
		}
	}
	
	public void setTextureRegion(TextureRegion textureRegion){
		region = textureRegion;
		state = REGION;
	}
	
	public void setBoulderRegion(TextureRegion textureRegion){
		region = textureRegion;
		state = BOULDER;
	}
	
	public void setAnim(Animation animation){
		anim = animation;
		state = ANIM;
	}
	
	public void setLifeTime(float life){
		lifeTime = life;
	}
	
	@Override
	public void reset() {
		alpha = 1;
		time = 0;
		for(int i = 0; i < 4; i++){
			color[i] = 1;
		}
	}
	
	public void render(GL10 gl, SpriteBatch batch){
		
		gl.glPushMatrix();
		
		// The -90 degree turn about x lays the sprite flat on the ground plane, and the z rotation
		// then turns it to the mark's heading in degrees.
		batch.getTransformMatrix().idt().translate(pos).rotate(1, 0, 0, -90).rotate(0, 0, 1, -orienY);
		
		batch.setColor(color[0], color[1], color[2], alpha);
		
		switch(state){
		case REGION:
			batch.begin();
			batch.draw(region, -0.1f, -0.6f, 0.1f, 0.6f, 0.2f, 1.1f, 2*scale, scale, 0);
			batch.end();
			break;
		case ANIM:
			batch.begin();
			batch.draw(anim.getKeyFrame(time, true), -0.1f, -0.6f, 0.1f, 0.6f, 0.2f, 1.1f, scale, scale, 0);
			batch.end();
			break;
		case BOULDER:
			batch.begin();
			batch.draw(region, -0.5f, -0.5f, 0.5f, 0.5f, 1.0f, 1.0f, 2*scale, scale, 0);
			batch.end();
			break;
		}
		
		batch.getTransformMatrix().idt();
		
		gl.glPopMatrix();
		
		// Restoring white keeps later batch draws from picking up this mark's tint or fade.
		batch.setColor(1, 1, 1, 1);
	}
}
