/*
 * Spawns a small crush burst into its own ParticleHandler: three sparks flat at y 0.3 and four
 * debris pieces launched upward under gravity. The handler then moves and draws them.
 */
package com.lannolix.roadsmash.effects.particles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;

public class CrushEffect {

	static Vector3 tmp = new Vector3();
	static Vector3 tmp2 = new Vector3();

	ParticleHandler particles = new ParticleHandler();
	
	public void update(float delta, float dist) {
		particles.update(delta, dist);
	}

	public void addDestroyEffect(Vector3 pos) {
		tmp.set(pos);
		// The sparks use a copy of pos held at y 0.3. tmp is reused for the velocities below, so
		// the spark loop has to come first.
		tmp.y = 0.3f;

		for(int i = 0; i < 3; i++) {
			ParticleHandler.Particle p = particles.pool.obtain();
			p.set(tmp2.set(tmp).add((float)((Math.random() > 0.5 ? 1 : -1) * Math.max(0.25f, Math.random() * 1.5f)),0, (float)((Math.random() > 0.5 ? 1 : -1) * Math.max(0.25f, Math.random() * 2f))), 1, Assets.sparkAnim, 4, 4);
			particles.addParticle(p);
		}
		for(int i = 0; i < 4; i++) {
			ParticleHandler.Particle p = particles.pool.obtain();
			// The debris index is min(3, random * 4), picking 0 to 3. Pieces keep pos's height and
			// are offset 0.25 to 2 either way on x and z.
			p.set(tmp2.set(pos).add((float)((Math.random() > 0.5 ? 1 : -1) * Math.max(0.25f, Math.random() * 2)), 0, (float)((Math.random() > 0.5 ? 1 : -1) * Math.max(0.25f, Math.random() * 2f))), 4, Assets.partDebri[(int) Math.min(3, Math.random() * 4)], 1, 1);
			p.setVel(tmp.set(0, 15, 0).rotate((float)((Math.random() > 0.5 ? 1 : -1) * Math.max(25, Math.random() * 60)), 1, 0, 0).rotate((float)Math.random() * 360,0, 1, 0));
			p.setGravity(-9.8f);
			particles.addParticle(p);
		}
	}
	
	public void render(SpriteBatch batch) {
		particles.render(batch);
	}
	
}
