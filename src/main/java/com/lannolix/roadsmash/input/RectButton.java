package com.lannolix.roadsmash.input;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class RectButton extends Button {
	Rectangle rect;
	public float width, height;
	public RectButton(Vector2 pos, float width, float height) {
		super(pos);
		// pos is the centre; inBounds follows later changes to pos, width and height.
		rect = new Rectangle(pos.x - width/2, pos.y - height/2, width, height);
		this.width = width;
		this.height = height;
	}

	@Override
	public boolean inBounds(Vector2 v) {
		rect.set(pos.x - width/2, pos.y - height/2, width, height);
		return rect.contains(v.x, v.y);
	}

}
