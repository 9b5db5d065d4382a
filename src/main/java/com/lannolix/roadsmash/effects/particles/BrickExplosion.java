/*
 * Spawns a brick-wall burst into its own ParticleHandler. Each burst is eight animated sparks near
 * ground level plus twelve brick chunks thrown upward under gravity. The handler then moves and
 * draws them.
 */
package com.lannolix.roadsmash.effects.particles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.simulation.World;

public class BrickExplosion {

	static Vector3 tmp = new Vector3();
	static Vector3 tmp2 = new Vector3();

	ParticleHandler particles = new ParticleHandler();
	
	public void update(float delta, float dist) {
		particles.update(delta, dist);
	}

	public void addDestroyEffect(Vector3 pos) {
		if(SoundSettings.soundEnabled && !World.mute) Assets.brickWallSound.play();
		tmp.set(pos);
		// The sparks use a copy of pos pinned to y 0.3. The velocity code below overwrites tmp, so
		// the spark loop has to run first.
		tmp.y = 0.3f;

		for(int i = 0; i < 8; i++) {
			ParticleHandler.Particle p = particles.pool.obtain();
			// Each spark is offset by a random sign times max(0.25, random * 1.5) on x, giving
			// 0.25 to 1.5. On z the offset is 0.25 to 0.5, and on y it is 0 to 10 upward.
			p.set(tmp2.set(tmp).add((float)((Math.random() > 0.5 ? 1 : -1) * Math.max(0.25f, Math.random() * 1.5f)), 10 * (float)Math.random(), (float)((Math.random() > 0.5 ? 1 : -1) * Math.max(0.25f, Math.random() * 0.5f))), 1, Assets.sparkAnim, 4, 4);
			particles.addParticle(p);
		}
		for(int i = 0; i < 12; i++) {
			ParticleHandler.Particle p = particles.pool.obtain();
			// Chunks start from pos's own height, not the pinned 0.3. The brick index is min(2,
			// random * 3), so it is 0 to 2.
			p.set(tmp2.set(pos).add((float)((Math.random() > 0.5 ? 1 : -1) * Math.max(0.25f, Math.random() * 2)), 10 * (float)Math.random(), (float)((Math.random() > 0.5 ? 1 : -1) * Math.max(0.25f, Math.random() * 2f))), 4, Assets.bricks[(int) Math.min(2, Math.random() * 3)], 1, 1);
			// The speed 15 points straight up, is tilted 25 to 60 degrees either way about x, and
			// is then turned a random angle about y. This sends chunks outward in every direction.
			p.setVel(tmp.set(0, 15, 0).rotate((float)((Math.random() > 0.5 ? 1 : -1) * Math.max(25, Math.random() * 60)), 1, 0, 0).rotate((float)Math.random() * 360,0, 1, 0));
			p.setGravity(-9.8f);
			particles.addParticle(p);
			
		}
	}
	
	public void render(SpriteBatch batch) {
		particles.render(batch);
	}
	
}
