/*
 * Holds the sound and music on/off flags and reads or writes them in the shared preferences.
 * musicVolume is not persisted.
 */
package com.lannolix.monstersmash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class SoundSettings {
	
	    static Preferences prefs= Gdx.app.getPreferences(Const.prefFile);
	    
		public static boolean soundEnabled;	
		public static boolean musicEnabled;	
		public static float musicVolume=0.75f;
	  
	    static String sound="sound";
	    static String music="music";
		
		/**
		 * Both flags are on when nothing has been saved.
		 */
		public static void load(){					
			soundEnabled=prefs.getBoolean(sound,true);
			musicEnabled=prefs.getBoolean(music,true);
		}
		
		public static void  set(){
			prefs.putBoolean(sound,soundEnabled);
			prefs.putBoolean(music, musicEnabled);
			// Without a flush the values would not be written to storage.
			prefs.flush();
		}
		
		
		
		
}
