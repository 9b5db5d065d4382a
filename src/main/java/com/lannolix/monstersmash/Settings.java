/*
 * Loads and saves general settings from the shared preferences, and detects first run and the
 * start of a new day. On first run, no date is stored and the read returns the fallback marker.
 * newDay compares today's date string with the last stored one.
 */
package com.lannolix.monstersmash;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.sql.Date;

public class Settings {

   public static Preferences prefs= Gdx.app.getPreferences(Const.prefFile);
  
   
   public static boolean firstRun=false;
   public static boolean mute=false;
   public static boolean []offersAcepted=new boolean[3];//track wich of the daily offers have been picked if any
   public static String lastDate;//holds the last saved date
   
   static String date="date";
	
	public static void load(){
		
		SoundSettings.load();
		TruckUnlocks.load();
		
		lastDate=prefs.getString(date, "banana");
		
		// A fallback value means no date was ever saved, so this is the first run.
		if(lastDate.equals("banana")){
		firstRun=true;	
	
		}
		
	}
	
	 static public void saveSettings(){
		 
		 SoundSettings.set();
	 }
	 
	 /**
	  * Example: on first run lastDate is "banana", so today's date is stored but false is
	  * returned. A second call on the same day also returns false. firstRun is never reset, so it
	  * stays false all session.
	  */
	 static public boolean newDay(){
		 String laDate=""; 
		 boolean newDay=false;
		 // java.sql.Date prints as yyyy-mm-dd, so one string covers a whole calendar day.
		 laDate+=new Date(System.currentTimeMillis()); //get todays date
		 	
         if(!laDate.equalsIgnoreCase(lastDate)){
        	 lastDate=laDate;
        	 prefs.putString(date, laDate); 
        	 if(!firstRun)
        		newDay=true;
         }
         return newDay;
	 }
   
	
	 
	 

}
