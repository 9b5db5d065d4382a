/*
 * Shared, unchanging game constants: integer ids for vehicles, environments, items, lanes and
 * tricks, plus sentinel ids, lane positions, prices, box sizes and loading-screen quotes. The
 * preferences file name here is the one store that Settings, SoundSettings and TruckUnlocks all
 * read and write. bikeStats keeps one row per bike, with columns speed, acceleration, turn and HP;
 * each column rises from the first row (0.5, 0.5, 0.5, 2) to the last (1.0, 1.0, 1.0, 6).
 */
package com.lannolix.monstersmash;

import com.badlogic.gdx.math.Vector3;

public class Const {
	
	public static final float CAM_CLIP=60.0f;
	public static final float FOG_RANGE=8.0f;
	
	/**
	 * Bike ids 0 to 4, one per row of bikeStats.
	 */
	public static final int SCOOTER =0;
	public static final int DIRTBIKE =1;
	public static final int INDIAN =2;
	public static final int HARLEY =3;
	public static final int DUCATI =4;
	
	public static final int CAR1=1;
	public static final int CAR2=4;
	
	public static final int BRONCO=0;
	public static final int JEEP1=2;
	public static final int WAGON=3;
	public static final int LIGHTNING =2;
	public static final int PICKUP=5;
	public static final int VAN=6;
	public static final int TRUCK=7;
	public static final int HUMMER=8;
	public static final int CHALLENGER=9;
	public static final int SALEEN=10;
	public static final int LAMBO=11;
	public static final int MUSTANG=12;
	public static final int DEATH_CAR=13;
	
	/**
	 * Environment ids.
	 */
	public static final int DESERT = 0;
	public static final int FOREST = 1;
	public static final int CITY = 2;
	public static final int STADIUM =3;
	public static final int TUNNEL =4;
	
	/**
	 * Item or power-up ids; the values are not contiguous.
	 */
	public static final int FIRE =0;
	public static final int BOULDER =1;	
	public static final int GHOST =3;
	public static final int SHELLS=4;
	public static final int BULLET=5;
	public static final int INVINCIBLE=6;
	public static final int GROW=10;
	
	/**
	 * Three rewards, the same count as Settings.offersAcepted.
	 */
	public static final int [] offerRewards={500,300,300};
	
	//**********DIMENSIONS of OBjects*********
	public static final Vector3 broncoDim=new Vector3(1.2f,1.3f,2.0f);//ford bronco
	/**
	 * Vector3 is mutable and each of these is one shared instance, so code that scales or sets one
	 * changes it for every user.
	 */
	public static final Vector3 challengerDim=new Vector3(1.4f,1.0f,3.2f);//dodge challenger
	public static final Vector3 hummerDim=new Vector3(1.5f,1.4f,3.5f);//Humvee h1
	public static final Vector3 pickupDim=new Vector3(1.5f,1.2f,3.7f);//Chevy Pickup C/K
	public static final Vector3 saleenDim=new Vector3(1.5f,0.9f,1.5f);//Saleen Roush Mustang
	public static final Vector3 vanDim=new Vector3(1.3f,1.7f,4.2f);//dodge ram
	public static final Vector3 truckDim=new Vector3(2.15f,3.0f,4.0f);//Freightliner
	public static final Vector3 bigRig1Dim=new Vector3(1.8f,2.5f,0.8f);//Freightliner
	public static final Vector3 bigRig2Dim=new Vector3(1.8f,2.8f,1.5f);//Freightliner
	public static final Vector3 bombDim=new Vector3(2.0f,2.0f,2.0f);
	
	/**
	 * Lane ids index into LANES, so LANES[L_LANE] is -5, LANES[C_LANE] is 0 and LANES[R_LANE] is
	 * 5.
	 */
	public static final int C_LANE = 2;
	public static final int ML_LANE=1;
	public static final int MR_LANE=3;
	public static final int L_LANE=0;
	public static final int R_LANE=4;
	
	public static final int T_360=0;
	public static final int T_720=1;
	public static final int T_FLIP=2;
	public static final int T_VARIAL=3;
	public static final int T_ROLL=4;
	
	/**
	 * These sentinel ids are far above every vehicle, lane and environment id here, so they cannot
	 * clash with a real id.
	 */
	public static final int MATCH_CAR=997;
	public static final int MATCH_LANE=796;
	public static final int RDM_MED=797;
	public static final int RDM_LANE=798;
	public static final int RDM_CAR=998;
	public static final int RANDOM=999;
	public static final int RDM_EXP=996;
	
	
	public static final int NUM_POW=3;
	public static final int TOTAL_CAR=8;
	
	public static final int NUM_ENVI=4;
	
	//								spd,	accel, turn, HP				
	public static float [][]bikeStats={ 
										{ 0.5f,		0.5f,  0.5f,	2},	
										{ 0.6f, 	0.7f,  0.6f,	3},	
										{ 0.8f, 	0.7f,  0.7f,	4},	
										{ 0.9f,		0.8f,  0.8f,	5},
										{ 1.0f, 	1.0f,  1.0f,	6}
									  };	
	
	/**
	 * Settings, SoundSettings and TruckUnlocks all open preferences under this name, so their keys
	 * share one store.
	 */
	public static String prefFile="Monster Prefs";
	
	
	
	/**
	 * Lane positions are 2.5 apart and centred on 0.
	 */
	public static final float [] LANES={-5f,-2.5f,0f,2.5f,5f};
	
	/**
	 * Five prices, the same count as the bikeStats rows and the TruckUnlocks flags.
	 */
	public static final int []prices={0,25000,40000,100000,200000};
	
	public static final String []quotes={"It has been recently discovered that giraffes dont ride scooters...",
										 "5 out of 5 giraffes die at some point in their life...",
										 "Girrafes have a good sense of humor, but most cannot speak...",
									     "Giraffes are not bad people, this is because they're not people...",
									     "Giraffes are unlike a dishwasher, if you fill them full of glassware, they will likely die...",
									     "Most people shed between 50 to 100 hairs every day.",
									     "The most common emotion experienced in dreams is anxiety. Negative emotions are more common than positive ones.",
									     "In the last 4000 years, no new animals have been domesticated."
									     };

}
