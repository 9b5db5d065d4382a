/*
 * Groups the general particle handler with a list of floating score numbers. Each frame's update
 * and render go to both, particles first. addEffect plays a score sound and spawns one number.
 */
package com.lannolix.roadsmash.effects.particles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.simulation.World;
import com.lannolix.roadsmash.effects.particles.numbers.NumberParticles;

public class PointEffect {
	
	static Vector3 tmp = new Vector3();
	static Vector3 tmp2 = new Vector3();
	
	ParticleHandler particles;
	NumberParticles numbers;
	
	public PointEffect(){
		particles = new ParticleHandler();
		numbers = new NumberParticles();
	}
	
	public void update(float delta, float dist){
		particles.update(delta, dist);
		numbers.update(delta, dist);
	}
	
	/**
	 * Spawns a number 2 units above pos that lives 1.5 s. Positive gravity makes it speed upward,
	 * and zero friction stops it drifting with the road distance. Scores of 100 or more turn it
	 * light blue instead of yellow.
	 */
	public void addEffect(Vector3 pos, int score){
		if(SoundSettings.soundEnabled && !World.mute) Assets.increase.play(0.75f);
		NumberParticles.NumParticle num = numbers.pool.obtain();
		num.set(tmp2.set(pos).add(0, 2, 0), 1.5f, score, 1f, 1f);
		num.setGravity(9.8f);
		num.setFriction(0);
		num.setFades();
		num.setColor(1f, 1f, 0f, 1f);
		if(score >= 100) num.setColor(0.55f, 0.95f, 1f, 1f);
		numbers.addParticle(num);
	}
	
	
	
	public void render(SpriteBatch batch){
		particles.render(batch);
		numbers.render(batch);
	}
	

}
