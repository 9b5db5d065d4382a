package com.lannolix.roadsmash.physics.spring;

public class Spring {
	public float height, pos, vel, acc;
	public Spring(float height) {
		this.height = height;
		pos = height;
	}
	
	public void update(float delta, float dmp, float K) {
		// A non-positive delta skips the step; otherwise one fixed step runs per call whatever
		// delta's size.
		if(delta > 0) {
			//Calculate force of springs
			float x = height - pos;
			acc = K*x - dmp*vel;
			// Update velocity
			vel += acc;
			// Update height
			pos += vel;
		}
	} 
}
