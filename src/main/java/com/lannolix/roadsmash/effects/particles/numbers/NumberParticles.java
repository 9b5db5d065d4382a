/*
 * Keeps live floating-number particles in a list and reuses them through a pool. A caller obtains
 * a particle from pool, configures it with set and the setters, then passes it to addParticle.
 * update advances each particle and frees it once its state time passes its lifetime. render draws
 * each particle inside its own begin/end pair on the batch.
 */
package com.lannolix.roadsmash.effects.particles.numbers;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.lannolix.monstersmash.Assets;

import java.util.ArrayList;

public class NumberParticles{
	
	public class NumParticlePool extends Pool<NumParticle>{
		protected NumParticle newObject(){
			return new NumParticle();
		}
	}
	
	public NumParticlePool pool;
	
	ArrayList<NumParticle> particles;
	
	public NumberParticles(){
		pool = new NumParticlePool();
		particles = new ArrayList<NumParticle>();
	}
	
	public void update(float delta, float dist){
		if(particles.size() > 0){
			// Walks backwards so that removing index i inside the loop does not shift the
			// particles still to be visited.
			for(int i=particles.size()-1; i>=0; i--){
				NumParticle p = particles.get(i);
				p.update(delta, dist);
				if(p.stateTime > p.lifeTime) free(i);
			}	
		}
	}
	
	/**
	 * Returns the particle to the pool before dropping it from the list. After this the object may
	 * be handed out again, so no other reference should keep using it.
	 */
	public void free(int index){
		pool.free(particles.get(index));
		particles.remove(index);
	}
	
	/**
	 * Each particle calls begin and end itself, so this must be called while the batch is not
	 * already drawing.
	 */
	public void render(SpriteBatch batch){
		for(NumParticle p : particles){
			p.render(batch);
		}	
	}
	
	public void addParticle(NumParticle p){
		particles.add(p);
	}
	
	/**
	 * One pooled number sprite. reset restores its defaults both at construction and when the pool
	 * recycles it.
	 */
	public class NumParticle implements Pool.Poolable{
		
		float scale;
		float alpha;
		float stateTime;
		float lifeTime = 0.1f;

		float w,h;

		float rot;

		float gravity;

		float friction = 1;

		float rotSpeed;
		
		boolean animated;
		boolean fades;
		boolean hasColor;
		
		float[] color = {1f, 1f, 1f, 1f};
		
		Vector3 pos;
		Vector3 vel;
		Animation anim;
		TextureRegion region;
		int num;
		
		public NumParticle(){
			pos = new Vector3();
			vel = new Vector3();
			
			reset();
		}
		
		public void update(float delta, float dist){
			stateTime+=delta;
			
			// Gravity adds to vel.y, so a positive value speeds the particle upward.
			vel.y+=gravity*delta;
			pos.add(vel.x*delta, vel.y*delta, vel.z*delta);
			// Shifts along z by the frame's road distance scaled by friction. A value of 1 moves
			// it with the road and 0 leaves it in place.
			pos.z+=friction*dist;
			
			// Linear fade: with lifeTime 1.5 and stateTime 0.75, alpha = 1 - 0.5 = 0.5. Past the
			// lifetime it is clamped at 0.
			if(fades) alpha = Math.max(0,1-stateTime/lifeTime);
			
			rot+=rotSpeed*delta;
		}
		
		/**
		 * Sets up a number particle. Velocity, gravity and colour come from the separate setters.
		 */
		public void set(Vector3 pos, float lifetime, int num, float w, float h){
			this.pos.set(pos);
			this.num = num;
			this.lifeTime = lifetime;
			this.w = w;
			this.h = h;
		}
		
		public void setVel(Vector3 vel){
			this.vel.set(vel);
		}
		
		public void setGravity(float gravity){
			this.gravity = gravity;
		}
		
		public void setRotSpeed(float speed){
			this.rotSpeed = speed;
		}
		
		public void setFades() {
			fades = true;
		}
		
		/**
		 * Animation variant of set: it flags the particle as animated and stores the animation
		 * instead of a number.
		 */
		public void set(Vector3 pos, float lifetime, Animation anim, float w, float h){
			this.pos.set(pos);
			this.anim = anim;
			this.animated = true;
			this.lifeTime = lifetime;
			this.w = w;
			this.h = h;
		}

		
		public void setFriction(float friction) {
			this.friction = friction;
		}
		
		public void setColor(float r, float g, float b, float a){
			this.hasColor = true;
			color[0] = r;
			color[1] = g;
			color[2] = b;
			color[3] = a;
		}

		public void reset() {
			scale = 1f;
			alpha = 1f;
			stateTime = 0;
			animated = false;
			fades = false;
			anim = null;
			region = null;
			vel.set(Vector3.Zero);
			gravity = 0;
			friction = 1f;
			hasColor = false;
			for(int i=0; i<4; i++) color[i] = 1f;
		}

		public void render(SpriteBatch batch) {
			// RGB comes from color but alpha comes from the fade value, so color[3] does not
			// affect drawing.
			batch.setColor(color[0], color[1], color[2], alpha);
			batch.begin();
			// The plus sign sits one width left of the first digit, whose left edge is pos.x -
			// w/2. Each further digit is drawn w further right.
			batch.draw(Assets.plus, pos.x-w/2-w, pos.y-h/2, w, h, w, h, 1f, 1f, 0);
			if(num <=9){
				batch.draw(Assets.whiteNum[num], pos.x-w/2, pos.y-h/2, w/2, h/2, w, h, 1f, 1f, 0);
			}
			else if(num <= 99){
				int first = num/10;
				int last = num % 10;
				batch.draw(Assets.whiteNum[first], pos.x-w/2, pos.y-h/2, w/2, h/2, w, h, 1f, 1f, 0);
				batch.draw(Assets.whiteNum[last], (pos.x-w/2)+w, pos.y-h/2, w/2, h/2, w, h, 1f, 1f, 0);
			}
			else if(num <= 999){
				// Splits the value into hundreds, tens and units. For example, 254 gives 2, 5 and
				// 4, drawn at offsets 0, w and 2w.
				int first = num/100;
				int sec = (num%100)/10;
				int last = (num % 100) % 10;
				batch.draw(Assets.whiteNum[first], pos.x-w/2, pos.y-h/2, w/2, h/2, w, h, 1f, 1f, 0);
				batch.draw(Assets.whiteNum[sec], (pos.x-w/2)+w, pos.y-h/2, w/2, h/2, w, h, 1f, 1f, 0);
				batch.draw(Assets.whiteNum[last], (pos.x-w/2)+w+w, pos.y-h/2, w/2, h/2, w, h, 1f, 1f, 0);
			}
			else if(num <= 9999){
				int first = num/1000;
				int sec = (num%1000)/100;
				int third = (num % 100)/10;
				int last = num % 10;
				batch.draw(Assets.whiteNum[first], pos.x-w/2, pos.y-h/2, w/2, h/2, w, h, 1f, 1f, 0);
				batch.draw(Assets.whiteNum[sec], (pos.x-w/2)+w, pos.y-h/2, w/2, h/2, w, h, 1f, 1f, 0);
				batch.draw(Assets.whiteNum[third], (pos.x-w/2)+w+w, pos.y-h/2, w/2, h/2, w, h, 1f, 1f, 0);
				batch.draw(Assets.whiteNum[last], (pos.x-w/2)+w+w+w, pos.y-h/2, w/2, h/2, w, h, 1f, 1f, 0);
			}
							batch.end();
							// Restores white so later draws on the shared batch are not tinted.
							batch.setColor(1, 1, 1, 1);
			
		}
		
	}
}
