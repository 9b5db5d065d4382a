package com.lannolix.roadsmash.input;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class RectButton extends Button {
	Rectangle rect;
	public float width, height;
	public RectButton(Vector2 pos, float width, float height) {
		super(pos);
		// pos is the centre; the rectangle is built once, so later changes to pos or width do not
		// move the hit area.
		rect = new Rectangle(pos.x - width/2, pos.y - height/2, width, height);
		this.width = width;
		this.height = height;
	}

	@Override
	public boolean inBounds(Vector2 v) {
		return rect.contains(v.x, v.y);
	}

}
