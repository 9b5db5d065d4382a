/*
 * Carousel of objects laid out evenly along x, starting at targetPos. select changes the chosen
 * index. Each update slides the whole row until the chosen object reaches targetPos.x, scales each
 * object by its distance from that point, spins the chosen object and turns the others to 90
 * degrees.
 */
package com.lannolix.roadsmash.menu;

import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class SlideSelector {
	int selected;
	Vector3 targetPos = new Vector3(0,3,0);
	Vector3 tmp = new Vector3();
	float maxScale = 2.5f,minScale = 0.25f;
	float scaleSpeed = 2,moveSpeed = 10,rotSpeed = 90;
	ArrayList<SelectorObject> objects = new ArrayList<SelectorObject>();
	
	public SlideSelector(int numObjects,float spacing){
		for(int i = 0; i < numObjects; i++){
			objects.add(new SelectorObject(tmp.set(targetPos).add(i*spacing, 0, 0)));
		}
	}
	
	public void update(float delta){
		// The 2.5 starting value is overwritten here on every frame, so 1.5 is the peak scale in
		// use.
		maxScale = 1.5f;
		updatePos(delta);
		updateScale();
		spinAll(delta);
	}
	
	private void updatePos(float delta){
		if(objects.get(selected).pos.x<targetPos.x){
			// The row moves at moveSpeed per second and snaps on the last step. At delta 0.016 it
			// moves 0.16, so an object 2 units away arrives in 0.2 seconds without overshooting.
			if(objects.get(selected).pos.x+moveSpeed*delta<targetPos.x){
				moveAll(moveSpeed*delta);
			}else{
				moveAll(targetPos.x-objects.get(selected).pos.x);
			}
		}else if(objects.get(selected).pos.x>targetPos.x){
			if(objects.get(selected).pos.x-moveSpeed*delta>targetPos.x){
				moveAll(-moveSpeed*delta);
			}else{
				moveAll(targetPos.x-objects.get(selected).pos.x);
			}
		}
	}
	
	private void moveAll(float amount){
		for(SelectorObject so : objects){
			so.pos.add(amount, 0, 0);
			so.pos.y = targetPos.y;
			so.pos.z = targetPos.z;
		}
	}
	
	private void spinAll(float delta){
		for(int i = 0;i < objects.size(); i++){
			SelectorObject so = objects.get(i);
			if(i==selected){
				so.rot = (so.rot+rotSpeed*delta)%360;
			}else{
				if(so.rot<90){
					// Unselected objects turn at twice rotSpeed, which is 180 degrees per second,
					// and snap to exactly 90.
					if(so.rot+rotSpeed*2*delta<90){
						so.rot+=rotSpeed*2*delta;
					}else{
						so.rot = 90;
					}
				}else if(so.rot>90){
					if(so.rot-rotSpeed*2*delta>90){
						so.rot-=rotSpeed*2*delta;
					}else{
						so.rot = 90;
					}
				}
			}
		}
	}
	
	private void updateScale(){
		for(SelectorObject so : objects){
			// Scale falls with distance: 1.5 at the target, 0.75 at one unit away, and the 0.25
			// floor from about 1.67 units on.
			so.scale = Math.max(minScale, maxScale*(1-so.pos.dst(targetPos)/2));
		}
	}
	
	public void select(int dir){
		selected+=dir;
		if(selected<0)selected=0;
		if(selected>objects.size()-1)selected = objects.size()-1;
	}
	
	public int getSelected(){
		return selected;
	}
	
	public ArrayList<SelectorObject> getObjects(){
		return objects;
	}
}
