/*
 * Spawns, scrolls, collects and recycles item boxes. update() moves every live box by the distance
 * travelled, frees boxes that report dead, and adds a new box in a random lane once 450 units of
 * distance have built up. The counter starts at 50, so the first box comes after 400 units.
 * checkUserPickup() passes a touched box's id to the user's power up handler, but only while that
 * handler is empty.
 */
package com.lannolix.roadsmash.powers;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.lannolix.monstersmash.Const;
import com.lannolix.roadsmash.user.User;

import java.util.ArrayList;
import java.util.Random;

public class ItemBoxHandler {

	private final Pool<ItemBox> pool;
	Vector3 spawn;
	float distElapsed, spacing;
	Random rdm;
	public ArrayList<ItemBox> items;
	
	public ItemBoxHandler() 
	{
		pool = Pools.get(ItemBox.class);
		// Spawned 150 units ahead; ItemBox kills it past z 150.
		spawn = new Vector3(0,.05f,-150);
		distElapsed = 50;
		spacing = 450f;
		rdm = new Random();
		items = new ArrayList<ItemBox>();
	}
	
	public void update(float delta, float distTraveled)
	{
		updateItemBox(delta, distTraveled);
		//add new boxes
		distElapsed += distTraveled;
		if(distElapsed >= spacing)
		{
			// Resetting to 0 drops any overshoot beyond 450.
			distElapsed = 0;
			addItemBox(spawn);
		}
	}
	
	private void updateItemBox(float delta, float distTraveled)
	{
		for (int i = 0; i < items.size(); i++) {
			items.get(i).update(delta, distTraveled);
		}
		
		removeDead();
	}
	
	private void removeDead() {
		int len;
		if ((len = items.size()) > 0) {
			// Walking backwards keeps remove(i) from shifting entries not yet checked.
			for (int i = len - 1; i >= 0; i--) {
				if (items.get(i).isDead())
					freeExp(i);
			}
		}
	}
	
	private void freeExp(int i) {
		pool.free(items.get(i));
		items.remove(i);
	}

	public void addItemBox(Vector3 v)
	{
		ItemBox ib = pool.obtain();
		ib.set(v);
		// nextInt(3) yields only ids 0, 1 or 2.
		ib.id = rdm.nextInt(3);
		ib.pos.x = getRandomLane();
		items.add(ib);
	}

	public void checkUserPickup(User user)
	{
		//check if user is in range
		if(user.powerUps.isEmpty())
		{
			for (ItemBox ib : items){
				if(ib.collides(user.truck.getBounds()))
					user.powerUps.gotItem(ib.id);
			}
		}
	}

	public void renderAlpha(GL10 gl, SpriteBatch batch)
	{
		for (ItemBox ib : items)
			ib.render(batch);	
	}

	private float getRandomLane()
	{
		float num;
		// Each of the five lanes is equally likely; the default branch cannot be reached.
		switch(rdm.nextInt(5))
		{
			case 0:
				num = Const.LANES[0];
				break;
			case 1:
				num = Const.LANES[1];
				break;
			case 2:
				num = Const.LANES[2];
				break;
			case 3:
				num = Const.LANES[3];
				break;
			case 4:
				num = Const.LANES[4];
				break;
			default:
				num = Const.LANES[2];
		}
		return num;
	}
	
	public void reset() {
		if(items.size() > 0)
		{
			for (int i = items.size() - 1; i >= 0; i--) {
				freeExp(i);
			}
		}
		// Back to the start value, so after a reset the first box again comes after 400 units.
		distElapsed = 50f;
	}
	
}
