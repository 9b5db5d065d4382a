/*
 * Abstract contract for a per-frame group of items: update, render, free one by index, and remove
 * dead ones.
 */
package com.lannolix.monstersmash;

import com.badlogic.gdx.graphics.GL10;

public abstract class Handler {
 
	public abstract void update(float dt,float speed);
	
	public abstract void updateItems(float dt,float speed);
	
	public abstract void render(GL10 gl);
	
	public abstract void freeItem(int index);
	
	public abstract void removeDead();
	
}
