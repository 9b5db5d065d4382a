/*
 * A pickup box that scrolls toward the player with the road, spins, and hands over a power up id
 * when a rectangle touches it. ItemBoxHandler takes boxes from a pool, places them with set(),
 * moves them with update() and frees them once isDead() is true. collides() moves ACTIVE to
 * ACTIVATED, so a box pays out at most once. Ground positions use x and z, mapped into the 2D
 * bounds as x and y.
 */
package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.simulation.World;

public class ItemBox implements Pool.Poolable{
	//states
    static final int ACTIVE = 0, ACTIVATED = 1, DEAD = -1;
    //dimensions
    static final float WIDTH = 2.0f, HEIGHT = 2;
	
    int state;
    public int id;
	Vector3 pos;
	Rectangle bounds;
	/**
	 * At 90 degrees per second the box turns once every 4 s.
	 */
	float roty, rotSpeed = 90f;
	 
	float stateTime;
	
	public ItemBox() {
		pos = new Vector3();
		bounds = new Rectangle();
		bounds.width = WIDTH;
		bounds.height = HEIGHT;
		//put item box on ground
		pos.y = 1;
	}
	
	public void update(float delta, float distTraveled) {
		stateTime += delta;
		// Boxes move toward the camera by the same distance the road moved this frame.
		pos.add(0, 0, distTraveled);
		roty += rotSpeed*delta;
		roty %= 360;
		//update bounds
		updateBounds();
		//check if flying off screen and die
		if(pos.z > 150)
			state = DEAD;
		pos.y = 1f;//put item box on ground
	}
	
	public void updateBounds(){
		//updates item box bounds
		bounds.setX(pos.x - bounds.width/2f);
		// The rectangle's y holds the world z, centred on the box.
		bounds.setY(pos.z - bounds.height/2f);
	}
	
	public boolean collides(Rectangle r)
	{
		//checks if collides with anything, if so activates and returns true
		if(state == ACTIVE && Intersector.overlaps(bounds, r))
		{
			if(SoundSettings.soundEnabled && !World.mute)
				Assets.itemBoxSound.play();
			state = ACTIVATED;
			return true;
		}
		return false;
	}
	
	public boolean isDead(){
		return state == DEAD;
	}
	
	public void render(SpriteBatch batch){
			// The batch transform is reset to identity and moved to the box, so drawing at -1,-1
			// with size 2 centres the icon on pos.
			batch.getTransformMatrix().idt().translate(pos);
			batch.begin();
			// An id with no case draws nothing.
			switch(id){
				case Const.FIRE:
					//draw fire
					batch.draw(Assets.fireIcon, -1,-1,1,1,2,2,1,1,0);
					break;
				case Const.BOULDER:
					//draw boulder
					batch.draw(Assets.boulderIcon, -1,-1,1,1,2,2,1,1,0);
					break;
				case Const.LIGHTNING:
					//draw lightning
					batch.draw(Assets.lightningIcon, -1,-1,1,1,2,2,1,1,0);
					break;
				case Const.GHOST:
					batch.draw(Assets.ghost, -1,-1,1,1,2,2,1,1,0);
					break;
			}
			batch.end();
	}
	
	public void render(GL10 gl){
		// The box is drawn at 35% alpha; colour goes back to opaque afterwards so later draws are
		// not tinted.
		gl.glColor4f(1, 1, 1, .35f);
		gl.glPushMatrix();
			gl.glTranslatef(pos.x, pos.y + 1f, pos.z);
			gl.glPushMatrix();
				gl.glRotatef(roty, 0, 1, 0);
				Assets.itemBoxTex.bind();
				Assets.itemBox.render();
			gl.glPopMatrix();
		gl.glPopMatrix();
		gl.glColor4f(1, 1, 1, 1f);
	}
	
	@Override
	public void reset() {
		// Called by the pool on free; stateTime and roty keep their old values.
		state = ACTIVE;
	}

	/**
	 * Copies the position into this box's own vector and refreshes bounds before it is live.
	 */
	public void set(Vector3 v) {
		pos.set(v);
		updateBounds();
		state = ACTIVE;
	}
	
}
