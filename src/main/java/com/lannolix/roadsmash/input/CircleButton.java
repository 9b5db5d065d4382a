/*
 * Hit area is the open disc of radius around pos, so a point exactly on the edge misses.
 */
package com.lannolix.roadsmash.input;

import com.badlogic.gdx.math.Vector2;

public class CircleButton extends Button{

	public float radius;
	
	public CircleButton(Vector2 pos, float radius) {
		super(pos);
		this.radius = radius;
	}

	@Override
	public boolean inBounds(Vector2 v) {
		return (pos.dst(v) < radius);
	}
	
}
