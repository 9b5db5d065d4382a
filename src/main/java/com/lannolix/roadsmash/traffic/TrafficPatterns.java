/*
 * Builds a table of predefined car groups that is shared by every instance: seven zones, each a
 * list of CarData arrays. The constructor and the public methods reset, populate and
 * populateForMenu all call popZones. popZones empties the static zones list and then calls
 * popZone1 through popZone7 in that order, so zone n ends up at index n-1. Each popZone method
 * creates CarData entries from the five SwerveBehavior presets held on the instance. Because zones
 * is static, a new instance or any rebuild replaces the table that every other reader sees.
 */
package com.lannolix.roadsmash.traffic;

import com.lannolix.roadsmash.carai.SwerveBehavior;

import java.util.ArrayList;

public class TrafficPatterns {
	/**
	 * Java runs the field initializers for the five presets before this body, so popZones finds
	 * them non-null. Creating any instance also rebuilds the shared static zones table.
	 */
	public TrafficPatterns() {
		popZones();
	}
	
	// one list of car sets per zone; each set is spawned together
	 public static ArrayList<ArrayList<CarData[]>> zones = new ArrayList<ArrayList<CarData[]>>(); 
	
	/**
	 * The five presets differ only in their argument values. noSwerve has all zeros, and the last
	 * argument rises 0.075, 0.20, 0.30, 0.40 from smallSwerve to megaSwerve. Each popZone call
	 * passes these same instances to every CarData that uses them, so a rebuild from another
	 * instance points the table at that instance's presets.
	 */
	SwerveBehavior noSwerve   = new SwerveBehavior(0.0f, 0.0f, 0.00f, 0, 0.0f);
	SwerveBehavior smallSwerve   = new SwerveBehavior(20.0f, 2.0f, 0.50f, 1, 0.075f);
	SwerveBehavior medSwerve   = new SwerveBehavior(20.0f, 2.0f, 1.00f, 1, 0.20f);
	SwerveBehavior largeSwerve   = new SwerveBehavior(20.0f, 4.0f, 1.00f, 1, 0.30f);
	SwerveBehavior megaSwerve   = new SwerveBehavior(25.0f, 6.0f, 1.00f, 1, 0.40f);
	
	/**
	 * reset, populate and populateForMenu do the same thing: each one does a full rebuild through
	 * popZones. Calling any of them gives the same zones contents.
	 */
	public void reset() {
		popZones();
	}
	public void populate() {
		popZones();
	}
	public void populateForMenu() {
		popZones();
	}
	
	/**
	 * The order of the popZone calls decides each zone's index in zones. Adding, removing or
	 * reordering a call shifts every later zone's index.
	 */
	public void popZones() {
		// clear is what keeps the table at seven zones. Without it, each rebuild would add seven
		// more zones after the old ones. The outer list object stays the same, so references to
		// zones remain valid, but any inner zone list fetched earlier is no longer part of the
		// table.
		zones.clear();
		popZone1();
		popZone2();
		popZone3();
		popZone4();
		popZone5();
		popZone6();
		popZone7();
	}
	
	/**
	 * Builds eight sets and appends them as one zone. That zone is index 0 only because popZones
	 * clears the list first and calls this method first.
	 */
	public void popZone1() {
		ArrayList<CarData[]> newZone = new ArrayList<CarData[]>();
		
		// In every entry in this file, the second argument is 1 and the last three are 20.0f,
		// 0.0f, 0.0f. Only the preset and the third, fourth and fifth arguments vary between
		// entries.
		CarData[] convoy = {
				new CarData(noSwerve, 1, 0, 0.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
			    new CarData(noSwerve, 1, 4, 0.0f, 996, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(convoy);
		
		CarData[] fastcar = {
			    new CarData(noSwerve, 1, 4, 0.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(fastcar); 
		
		CarData[] ds = {
			    new CarData(noSwerve, 1, 0, 0.0f, 998, 20.0f, 0.0f, 0.0f),
			    new CarData(noSwerve, 1, 4, 0.0f, 996, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(ds);
		
		CarData[] us = {
			    new CarData(noSwerve, 1, 4, 0.0f, 998, 20.0f, 0.0f, 0.0f),
			    new CarData(noSwerve, 1, 0, 0.0f, 996, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(us);
		
		// Within a set, the fourth argument starts at 0.0 and steps down by a fixed amount, here
		// 0.0, -10.0, -20.0. Entries that share a value, like the last two in uds and dud below,
		// sit in the same row with different third arguments.
		CarData[] dds = {
			    new CarData(noSwerve, 1, 0, 0.0f, 998, 20.0f, 0.0f, 0.0f),
			    new CarData(noSwerve, 1, 2, -10.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -20.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(dds);
		
		CarData[] dus = {
				new CarData(noSwerve, 1, 4,0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2,-10.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -20.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(dus);
		
		CarData[] uds = {			       
			new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
			new CarData(noSwerve, 1, 4, -10.0f, 998, 20.0f, 0.0f, 0.0f),
			new CarData(noSwerve, 1, 2, -10.0f, 996, 20.0f, 0.0f, 0.0f) 
		};
		newZone.add(uds);
		
		CarData[] dud = {			       
			new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
			new CarData(noSwerve, 1, 0, -10.0f, 998, 20.0f, 0.0f, 0.0f),
			new CarData(noSwerve, 1, 2, -10.0f,  996, 20.0f, 0.0f, 0.0f) 
		};
		newZone.add(dud);
		
		zones.add(newZone);
	}
	
	/**
	 * Builds six sets. Besides 0, 2 and 4, this zone uses the third-argument values 796 and 798.
	 * Here they appear in us, udus and uuu.
	 */
	public void popZone2() {
		ArrayList<CarData[]> newZone = new ArrayList<CarData[]>();

		CarData[] us = {
				new CarData(noSwerve, 1, 798, 0.0f  , 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 796, -10.0f  , 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(us); 
		
		CarData[] uds = {
				new CarData(noSwerve, 1, 0, 0.0f , 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -10.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -10.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(uds);
		
		CarData[] dus = {				       
				new CarData(noSwerve, 1, 4, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -10.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -10.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(dus);
		
		CarData[] udus = {				       
				new CarData(noSwerve, 1, 798, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 796, -10.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 796, -20.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(udus);
		
		// This set repeats with the same values in popZone3.
		CarData[] ddds = {				       
				new CarData(noSwerve, 1, 0, 0.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, 0.0f, 13, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(ddds);
		
		// The trailing comma inside the initializer is legal Java and adds no element, so this
		// array has length 1.
		CarData[] uuu = {				       
				new CarData(noSwerve, 1, 798,0.0f, 996, 20.0f, 0.0f, 0.0f),
		};
		newZone.add(uuu);
		
		zones.add(newZone);
	}
	
	/**
	 * Builds four sets. udu and dud each hold six entries in three rows at 0.0, -10.0 and -20.0,
	 * with two entries per row.
	 */
	public void popZone3() {
		ArrayList<CarData[]> newZone = new ArrayList<CarData[]>();

		CarData[] udu = {
				new CarData(noSwerve, 1, 0, 0.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -10.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4,  -10.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -20.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -20.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(udu);
		
		CarData[] dud = {				       
				new CarData(noSwerve, 1, 4, 0.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -10.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0,  -10.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -20.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -20.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(dud);
		
		CarData[] uuu = {				       
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -10.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -20.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(uuu);
		
		CarData[] ddds = {				       
				new CarData(noSwerve, 1, 0, 0.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, 0.0f, 13, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(ddds);
		
		zones.add(newZone);
	}
	
	/**
	 * Builds five sets. This is the first zone to use a preset other than noSwerve: one entry in
	 * each of policePair, convoy and runners uses smallSwerve.
	 */
	public void popZone4() {		
		ArrayList<CarData[]> newZone = new ArrayList<CarData[]>();
		
		// schoolBuses2 matches this set entry for entry except that every third argument of 0
		// becomes 4. Both step the fourth argument by -8.0 rather than -10.0.
		CarData[] schoolBuses = {				       
				new CarData(noSwerve, 1, 0, 0.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -8.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -16.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -16.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(schoolBuses);
		
		CarData[] schoolBuses2 = {				       
				new CarData(noSwerve, 1, 4, 0.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -8.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -16.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -16.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(schoolBuses2);
		
		// Holds seven entries. The fourth argument steps by -10.0 from 0.0 to -50.0 and then by
		// -5.0 to -55.0. The entries at each end use 798 and the rest use 796.
		CarData[] policePair = {				       
				new CarData(noSwerve, 1, 798, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 796, -10.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 796, -20.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 796, -30.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 796, -40.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(smallSwerve, 1, 796, -50.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 798, -55.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(policePair);
		
		CarData[] convoy = {				       
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -10.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -10.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(smallSwerve, 1, 0, -20.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -20.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(convoy);
		
		// The fourth argument steps by -5.0 here, so entries are spaced half as far apart as in
		// convoy.
		CarData[] runners = {				       
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -5.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -10.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(smallSwerve, 1, 4, -15.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -20.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(runners);
		
		zones.add(newZone);
	}
	
	/**
	 * Builds five sets and is the first zone to use medSwerve, largeSwerve and megaSwerve.
	 */
	public void popZone5() {
		ArrayList<CarData[]> newZone = new ArrayList<CarData[]>();
		
		CarData[] uudd = {				       
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -10.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -20.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -30.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(medSwerve, 1, 2, -30.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -40.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -50.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(medSwerve, 1, 2, -50.0f, 996, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(uudd);
		
		// Three entries share -10.0 with third arguments 0, 2 and 4, and only the middle one uses
		// megaSwerve.
		CarData[] li = {				       
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0,-10.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(megaSwerve, 1, 2,-10.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4,-10.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(li);
		
		// Has the same layout of third, fourth and fifth arguments as policePair in popZone4. The
		// presets on the entries with fifth argument 13 rise from smallSwerve to medSwerve to
		// largeSwerve as the fourth argument goes -10.0, -30.0, -50.0.
		CarData[] udice = {				       
				new CarData(noSwerve, 1, 798, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(smallSwerve, 1, 796, -10.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 796, -20.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(medSwerve, 1, 796, -30.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 796, -40.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(largeSwerve, 1, 796, -50.0f, 13, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 798, -55.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(udice);
		
		// qdid and ducks differ only in the fifth argument of their fourth and sixth entries: 996
		// and 998 here, and 998 and 996 in ducks.
		CarData[] qdid = {				       
				new CarData(noSwerve, 1, 0, 0.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, 0.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -10.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -10.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -10.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(qdid);

		CarData[] ducks = {				       
				new CarData(noSwerve, 1, 0, 0.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, 0.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -10.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -10.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -10.0f, 996, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(ducks);

		zones.add(newZone);
	}

	/**
	 * Builds three sets whose rows are spaced 15.0 apart in the fourth argument instead of 10.0.
	 */
	public void popZone6() {
		ArrayList<CarData[]> newZone = new ArrayList<CarData[]>();

		// The last entry sits alone at -30.0 and is the only one in this zone not using noSwerve.
		CarData[] tight = {				       
				new CarData(noSwerve, 1, 0, 0.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, 0.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -15.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -15.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -15.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(smallSwerve, 1, 2, -30.0f, 998, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(tight);
		
		// tight2 and tight3 each hold 13 entries in five rows from 0.0 to -60.0. They differ only
		// in the third argument of the fifth and tenth entries: 4 and 0 here, and 0 and 4 in
		// tight3.
		CarData[] tight2 = {				       
				new CarData(noSwerve, 1, 0, 0.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, 0.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -15.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -15.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -30.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -30.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -30.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -45.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -45.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -60.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -60.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -60.0f, 996, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(tight2);
		
		CarData[] tight3 = {				       
				new CarData(noSwerve, 1, 0, 0.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, 0.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -15.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -15.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -30.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -30.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -30.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -45.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -45.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -60.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -60.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -60.0f, 996, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(tight3);
		
		zones.add(newZone);
	}
	
	/**
	 * Builds two sets of twelve entries. This is the only zone that uses the third-argument values
	 * 1 and 3.
	 */
	public void popZone7() {
		ArrayList<CarData[]> newZone = new ArrayList<CarData[]>();
		
		// Entries are listed in four groups of three rather than in order of the fourth argument.
		// For example, -20.0 comes before -6.0, so list position and fourth argument do not follow
		// each other here.
		CarData[] clumps = {				       
				new CarData(noSwerve, 1, 0, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -10.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -20.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -6.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 1, -16.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -24.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -30.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -40.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -50.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -36.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 3, -46.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -54.0f, 996, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(clumps);
		
		// Every entry has the same values as the matching entry in clumps, so this zone holds two
		// sets with equal contents.
		CarData[] clumps2 = {				       
				new CarData(noSwerve, 1, 0, 0.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -10.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -20.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -6.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 1, -16.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -24.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -30.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -40.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 0, -50.0f, 998, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 4, -36.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 3, -46.0f, 996, 20.0f, 0.0f, 0.0f),
				new CarData(noSwerve, 1, 2, -54.0f, 996, 20.0f, 0.0f, 0.0f)
		};
		newZone.add(clumps2);
		
		// After this append, zones holds exactly seven zone lists, with this one at index 6.
		zones.add(newZone);
	}
};
