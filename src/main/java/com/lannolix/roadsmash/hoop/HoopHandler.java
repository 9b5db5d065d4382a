/*
 * Owns the live hoops, obtaining them from the shared libGDX pool for Hoop and freeing them back.
 * Each frame it updates every hoop against the truck position and triggers a random trick when a
 * hoop finishes being collected. It draws each hoop with the fixed-function GL matrix stack.
 */
package com.lannolix.roadsmash.hoop;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.lannolix.monstersmash.Assets;
import com.lannolix.roadsmash.coin.CoinHandler;
import com.lannolix.roadsmash.traffic.Difficulty;
import com.lannolix.roadsmash.user.User;

import java.util.ArrayList;

public class HoopHandler {
	
	/**
	 * Offset from a parent's origin, applied by Hoop.moveRelative.
	 */
	public static Vector3 relJumpPos = new Vector3(0, 4, -20);
	
	Pool<Hoop> pool;
	
	Vector3 tmp = new Vector3();
	
	User user;
	Difficulty diff;
	CoinHandler coins;
	
	ArrayList<Hoop> hoops;
	
	public HoopHandler(User user, Difficulty d, CoinHandler c){
		pool = Pools.get(Hoop.class);
		this.user = user;
		this.diff = d;
		this.coins = c;
		hoops = new ArrayList<Hoop>();
	}
	
	public void update(float delta, float dist){
		if(hoops.size()>0){
			for(int i=hoops.size()-1; i>=0; i--){
				Hoop h = hoops.get(i);
				boolean activate = h.update(delta, dist, user.truck.getPos());
				if(activate) user.doRdmTrick();
				// Precedence makes this (DEAD and parentless) or z above 40. A dead hoop with a
				// parent therefore stays until its z exceeds 40.
				if(h.state==Hoop.DEAD && !h.hasParent || h.pos.z > 40) free(i);
			}
		}
	}
	
	public Hoop addHoop(){
		Hoop h = pool.obtain();
		// Puts the hoop in WAITING with scale 0 and radius SIZE, whatever state the pool returned
		// it in.
		h.reset();
		hoops.add(h);
		return h;
	}
	
	public void free(int index){
		pool.free(hoops.get(index));
		hoops.remove(index);
	}
	
	public void render(GL10 gl){
		if(hoops.size()>0){
			Assets.hoopTex.bind();
			for(Hoop h : hoops){
				gl.glPushMatrix();
				// Translate, then scale, then rotate about z, so the size and spin apply in the
				// hoop's own frame.
				gl.glTranslatef(h.pos.x, h.pos.y, h.pos.z);
				gl.glScalef(h.scale, h.scale, h.scale);
				gl.glRotatef(h.rot, 0, 0, 1);
				Assets.hoopMesh.render();
				gl.glPopMatrix();
			}
		}
	}
	
	public void reset(){
		if(hoops.size() > 0){
			// Frees backwards so index removal skips no entries, returning every hoop to the pool.
			for(int i=hoops.size()-1; i>=0; i--){
				free(i);
			}
		}
	}
	

}
