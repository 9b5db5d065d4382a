/*
 * General pooled particle system used by the burst effects. Callers obtain a Particle from pool,
 * configure it with one of the set overloads and optional velocity, gravity, fading, friction and
 * colour, and pass it to addParticle. update moves each particle and frees it back to the pool
 * once its age passes its lifetime. render draws each particle with its own batch begin/end, so it
 * must be called outside an open batch.
 */
package com.lannolix.roadsmash.effects.particles;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

import java.util.ArrayList;

public class ParticleHandler {

	public ParticlePool pool = new ParticlePool();

	public class Particle implements Pool.Poolable{

		Vector3 pos = new Vector3();
		TextureRegion region;
		Animation anim;
		boolean animated;
		float w, h;
		Vector3 vel = new Vector3();
		float gravity;
		float rot, rotSpeed;
		float alpha, scale;
		float stateTime;
		float lifeTime = 0.1f;
		boolean fades;
		float friction = 1f;
		
		float[] color = {1,1,1,1};
		boolean hasColor;
		
		public Particle() {
			reset();
		}

		public void update(float delta, float dist) {

			stateTime += delta;
			vel.y += gravity * delta;
			pos.add(vel.x * delta, vel.y * delta, vel.z * delta);
			// Scrolls with the world's travel: friction 1 moves the full dist along z, while 0
			// leaves the particle unshifted.
			pos.z += friction * dist;
			// Without setFades, alpha stays at 1 until the particle is removed.
			if(this.fades) alpha = Math.max(0, 1 - (stateTime / lifeTime));
			rot += rotSpeed * delta;
		}

		public void set(Vector3 pos, float lifetime, TextureRegion region, float w, float h) {
			this.pos.set(pos);
			this.region = region;
			this.lifeTime = lifetime;
			this.w = w;
			this.h = h;
		}
		
		public void setVel(Vector3 vel) {
			this.vel.set(vel);
		}
		
		public void setGravity(float gravity) {
			this.gravity = gravity;
		}
		
		public void setRotSpeed(float speed) {
			this.rotSpeed = speed;
		}
		
		public void setFades() {
			this.fades = true;
		}
		
		/**
		 * This overload sets animated, so render draws the animation frame for stateTime instead
		 * of region.
		 */
		public void set(Vector3 pos, float lifetime, Animation anim, float w, float h) {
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
		
		public void setColor(float r, float g, float b, float a) {
			hasColor = true;
			color[0] = r;
			color[1] = g;
			color[2] = b;
			color[3] = a;
		}
		
		@Override
		public void reset() {
			scale = 1;
			alpha = 1;
			stateTime = 0;
			animated = false;
			fades = false;
			anim = null;
			region = null;
			vel.set(Vector3.Zero);
			gravity = 0;
			friction = 1;
			hasColor = false;
			for(int i = 0; i < color.length; i++) color[i] = 1;
		}
		
		public void render(SpriteBatch batch) {
			batch.setColor(color[0], color[1], color[2], alpha);
			batch.getTransformMatrix().idt().translate(pos).rotate(1, 0, 0, -45);
			batch.begin();
			batch.draw(animated ? anim.getKeyFrame(stateTime) : region, -w/2, -h/2, w/2, h/2, w, h, scale, scale, rot);
			batch.end();
			batch.getTransformMatrix().idt();
			batch.setColor(1,1,1,1);
		}
		
	}

	public class ParticlePool extends Pool<Particle> {
		@Override
		protected Particle newObject() {
			return new Particle();
		}
	}

	ArrayList<Particle> particles = new ArrayList<Particle>();

	public void update(float delta, float dist) {
		if(particles.size() > 0) {
			for(int i = particles.size()-1; i >= 0; i--) {
				Particle p = particles.get(i);
				p.update(delta, dist);
				// A particle is removed on the first update where its age exceeds its lifetime.
				// For example, a spark set with lifetime 1 lasts just past 1 s.
				if(p.stateTime > p.lifeTime) free(i);
			}
		}
	}

	public void free(int index) {
		pool.free(particles.get(index));
		particles.remove(index);
	}

	public void render(SpriteBatch batch) {
		for(Particle p : particles) {
			p.render(batch);
		}
	}

	/**
	 * p should come from this handler's pool, since free returns it there.
	 */
	public void addParticle(Particle p) {
		particles.add(p);
	}
}
