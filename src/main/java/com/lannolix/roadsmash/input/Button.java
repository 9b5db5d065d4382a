/*
 * Tracks which pointer owns a button. A press inside claims it, and a down event from the owner
 * outside the bounds drops it. A release by the owner frees it, and counts as a click, with the
 * click sound if enabled, only when inside. Subclasses supply inBounds.
 */
package com.lannolix.roadsmash.input;

import com.badlogic.gdx.math.Vector2;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.SoundSettings;

public abstract class Button {

	/**
	 * Means no owning pointer; libGDX pointer ids are non-negative.
	 */
	final static int EMPTY = -1;
	public Vector2 pos;
	int id;
	boolean justPressed;

	public abstract boolean inBounds(Vector2 touch);
	
	public Button(Vector2 pos) {
		this.pos = new Vector2(pos);
		id = EMPTY;
	}

	public boolean pressDown(Vector2 touch, int id) {
		if(this.id == EMPTY){
			if(inBounds(touch)){
				justPressed = true;
				this.id = id;
				return true;
			}
		} 
		else if(this.id == id){
			if(!inBounds(touch)){
				this.id = EMPTY;
			}
		}
		return false;
	}

	public boolean pressUp(Vector2 touch, int id) {
		if(this.id == id){
			this.id = EMPTY;
			if (inBounds(touch)) {
				if(SoundSettings.soundEnabled) Assets.buttonSound.play();
				return true;
			}
		}
		return false;
	}
	
	public boolean isPressed(){
		return (id != EMPTY);
	}
	
	/**
	 * Read-and-clear: true once per claiming press, then false until the next.
	 */
	public boolean justPressed(){
		boolean temp = false;
		if(justPressed){
			justPressed = false;
			temp = true;
		}
		return temp;
	}

}
