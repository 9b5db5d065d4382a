/*
 * One selector entry's position, spin angle and scale. The constructor copies the position.
 */
package com.lannolix.roadsmash.menu;

import com.badlogic.gdx.math.Vector3;

public class SelectorObject {
	public Vector3 pos;
	public float rot;
	public float scale;
	public SelectorObject(Vector3 pos){
		this.pos = new Vector3(pos);
	}
}
