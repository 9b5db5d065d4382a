/*
 * Keeps one unlocked flag per truck in memory and in the shared preferences. The first truck is
 * unlocked by default. Unlocks are written and flushed right away.
 */
package com.lannolix.monstersmash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class TruckUnlocks {
	
	static Preferences prefs= Gdx.app.getPreferences(Const.prefFile);
	public static boolean []unlocks={true,false,false,false,false};//if the indivudual truck is unloooock or not
	
	public static String t1="truck1";
	public static String t2="truck2";
	public static String t3="truck3";
	public static String t4="truck4";
	public static String t5="truck5";
		
	public static void load(){
		
		loadTrucks();
	}
	
	
	private static void loadTrucks(){
		
		// These defaults match the array's starting values, so a fresh install has only truck 0
		// unlocked.
		unlocks[0]=prefs.getBoolean(t1,true);
		unlocks[1]=prefs.getBoolean(t2,false);
		unlocks[2]=prefs.getBoolean(t3,false);
		unlocks[3]=prefs.getBoolean(t4,false);
		unlocks[4]=prefs.getBoolean(t5,false);
	}
	
	public static void unlockTruck(int index){
		
		// An index outside 0 to 4 throws here, before anything is written.
		unlocks[index]=true;
		
		if(index==0)
			prefs.putBoolean(t1, true);
		
		if(index==1)
			prefs.putBoolean(t2, true);
		if(index==2)
			prefs.putBoolean(t3, true);
		if(index==3)
			prefs.putBoolean(t4, true);
		if(index==4)
			prefs.putBoolean(t5, true);
			
		prefs.flush();
	}
	
	/**
	 * Only changes memory, never the preferences, so the next load restores the saved unlocks;
	 * truck 0 stays unlocked.
	 */
	public static void lockForTesting(){
		
		unlocks[1]=false;
		unlocks[2]=false;
		unlocks[3]=false;
		unlocks[4]=false;	
	}
	

}
