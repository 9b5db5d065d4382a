/*
 * Keeps a pooled list of short-lived dust puffs. addParticle places one at a position. update
 * ages, lifts and scrolls each puff and frees it once fully faded. render draws them all through a
 * perspective camera in a brown tint.
 */
package com.lannolix.roadsmash.effects.particles;

import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.lannolix.monstersmash.Assets;

import java.util.ArrayList;

public class ParticleEffect {
	Vector3 relPos = new Vector3(-2, -1.25f, 0);
	ParticlePool pool = new ParticlePool();

	public class Particle implements Pool.Poolable{

		Vector3 pos = new Vector3();
		float alpha, scale;
		float stateTime;
		float lifeTime = 0.1f;

		public Particle() {
			reset();
		}

		public void update(float delta, float dist) {
			// lifeTime is forced to 0.15 s on every step. At stateTime 0.075, alpha is 0.5 and
			// scale is max(0.25, 0.75) = 0.75; at 0.15 alpha reaches 0 and update frees the puff.
			lifeTime = 0.15f;
			stateTime += delta;
			pos.z += dist;
			alpha = Math.max(0, 1 - (stateTime / lifeTime));
			scale = Math.max(0.25f, 1.5f * (1 - (stateTime / lifeTime)));
			pos.y += delta * 10;
		}

		public void set(Vector3 pos) {
			this.pos.set(pos);
		}

		@Override
		public void reset() {
			scale = 1;
			alpha = 1;
			stateTime = 0;
		}
	}

	public class ParticlePool extends Pool<Particle> {
		@Override
		protected Particle newObject() {
			return new Particle();
		}
	}

	ArrayList<Particle> particles = new ArrayList<Particle>();
	Vector3 spawn = new Vector3();

	public void update(float delta, float dist) {
		if(particles.size() > 0) {
			// Walks backwards so that removing index i does not shift entries still to be visited.
			for(int i = particles.size()-1; i >= 0; i--) {
				Particle p = particles.get(i);
				p.update(delta, dist);
				if(p.alpha == 0) free(i);
			}
		}
	}

	public void free(int index) {
		// Pool.free calls reset, so a reused puff starts again with full alpha and zero age.
		pool.free(particles.get(index));
		particles.remove(index);
	}

	public void render(PerspectiveCamera cam, SpriteBatch batch) {
		batch.getProjectionMatrix().set(cam.combined);
		for(Particle p : particles) {
			batch.setColor(0.61f,0.46f,0.38f,p.alpha);
			// The batch applies its transform on begin, so each puff gets its own begin/end after
			// its translation and -45 degree tilt about x.
			batch.getTransformMatrix().idt().translate(p.pos).rotate(1, 0, 0, -45);
			batch.begin();
			batch.draw(Assets.puff, -0.5f, -0.5f, 0.5f, 0.5f, 1, 1, p.scale, p.scale, 0);
			batch.end();
			batch.getTransformMatrix().idt();
		}
		batch.setColor(1,1,1,1);
	}

	public void addParticle(Vector3 pos) {
		Particle p = pool.obtain();
		p.set(pos);
		particles.add(p);
	}
}
