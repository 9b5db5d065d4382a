/*
 * Pooled touch sample holding a position and its age in seconds; set restarts the age, and reset
 * clears only the age.
 */
package com.lannolix.roadsmash.input;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Pool;

public class TouchPoint implements Pool.Poolable{
	Vector2 pos = new Vector2();
	float age;
	public void update(float delta){
		age+= delta;
	}
	public void set(Vector2 pos){
		this.pos.set(pos);
		age = 0;
	}
	@Override
	public void reset() {
		age = 0;
	}
}
