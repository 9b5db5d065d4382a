/*
 * A vehicle with fixed dimensions that draws the shared jump model and texture at its position,
 * scaled by its scale modifier.
 */
package com.lannolix.roadsmash.vehicle;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;

public class Trailer extends Vehicle{
	
	static final Vector3	DIM	= new Vector3(1.3f,.9f,1.75f);

	public Trailer(){
		super(DIM);
	}

	@Override
	public void reset(){
		
	}
	
	public void setPos(Car car) {
	}

	@Override
	public void render(GL10 gl){
		gl.glPushMatrix();
		// The model sits one unit further along z than pos, and the outer push/pop keeps this
		// translation out of later draws.
		gl.glTranslatef(pos.x,pos.y,pos.z+1);
		{
			gl.glPushMatrix();
			gl.glScalef(sclMod.x,sclMod.y,sclMod.z);
			{
				Assets.jumpTex.bind();
				Assets.jumpMod.render();
			}
			gl.glPopMatrix();
		}
		gl.glPopMatrix();
	}
	
	public void renderShadow(GL10 gl,SpriteBatch batch){
	}

}
