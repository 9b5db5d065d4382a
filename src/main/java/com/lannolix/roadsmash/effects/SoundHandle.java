/*
 * Wraps one instance of a sound, kept by its id, with EMPTY meaning there is no instance. play and
 * playLooping start an instance only when none is active, sound is enabled and the world is not
 * muted. The setters store their value and also apply it to a live instance. stop ends the
 * instance and clears the id, so the handle can start again.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.audio.Sound;
import com.lannolix.monstersmash.SoundSettings;
import com.lannolix.roadsmash.simulation.World;

public class SoundHandle{
	
	static final int EMPTY = -1;
	Sound sound;
	long id;
	float volume;
	float pan;
	float pitch;
	int priority;
	
	public SoundHandle(Sound s, int priority){
		sound = s;
		this.priority = priority;
		volume = 1;
		id = EMPTY;
		reset();
	}
	
	public void play(){
		if(id == EMPTY && SoundSettings.soundEnabled && !World.mute){
			id = sound.play();
			sound.setPriority(id, priority);
		}
	}
	
	public void playLooping(){
		if(id == EMPTY && SoundSettings.soundEnabled && !World.mute){
			// Looping starts with the stored volume, pitch and pan, so setters called beforehand
			// take effect; play above passes none of them.
			id = sound.loop(volume, pitch, pan);
			sound.setPriority(id, priority);
System.out.println("LOOP STOP ID:"+id);
		}
	}
	
	public void setVolume(float volume){
		this.volume = volume;
		if(id != EMPTY){
			sound.setVolume(id, volume);
		}
	}
	
	public void setPitch(float pitch){
		this.pitch = pitch;
		if(id != EMPTY){
			sound.setPitch(id, pitch);
		}
	}
	
	public void setPan(float pan){
		this.pan = pan;
		if(id != EMPTY){
			sound.setPan(id, pan, volume);
		}
	}
	
	public void stop(){
		if(id != EMPTY){
			sound.setLooping(id, false);
			sound.stop(id);
System.out.println("SOUND STOP ID:"+id);
		}
		id = EMPTY;
	}
	
	public void reset(){
		volume = 1;
		pan = 0;
		pitch = 1;
	}

}
