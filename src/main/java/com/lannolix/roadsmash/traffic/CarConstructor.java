/*
 * Fills a pooled Car from one CarData entry of a traffic pattern. It turns lane and id codes into
 * concrete values, places the car at spawnZ plus the entry's offset, and drives it toward negative
 * z at the entry's speed. It then sizes the car by its id and copies the entry's behavior into it.
 * The static previousLane and previousId fields outlive each call, so the MATCH codes copy
 * whatever car was built just before and depend on the order in which pattern entries are built.
 */
package com.lannolix.roadsmash.traffic;

import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Const;
import com.lannolix.roadsmash.hoop.HoopHandler;
import com.lannolix.roadsmash.vehicle.Car;

import java.util.Random;

public class CarConstructor {
	static Random rdm = new Random();
	static HoopHandler hoops;
	/**
	 * Last concrete lane index resolved by setLanePos; it is read by MATCH_LANE on a later call.
	 */
	static int previousLane;
	/**
	 * Base z of every constructed car; each CarData.zOffset is added to it.
	 */
	static float spawnZ = -65f;
	static int previousId;
	
	public void setDependencys (HoopHandler hh) {
		hoops = hh;
	}
	
	/**
	 * setCarId must run before getBoundById(c.id) because the dimensions come from the resolved
	 * id. previousId is written only afterwards, so a MATCH_CAR entry gets the id of the car built
	 * before it. Returns the same Car it was given.
	 */
	public static Car makeCar(CarData cData, Car c) {
	
		setLanePos(c, cData.laneId);
		c.pos.z = spawnZ + cData.zOffset;
		setCarId(c, cData.id);
		
		c.setVelocity(0, 0, -cData.speed);
		c.setDimentions(getBoundById(c.id));
		cData.behavior.makeClone(c.getBehavior());
		
		previousId = c.id;
		
		return c;
	}
	
	/**
	 * Special codes recurse with a concrete lane, so previousLane always holds a real index. For
	 * example, RDM_MED with nextInt(2) = 1 becomes setLanePos(c, 3), giving x = LANES[3]. A code
	 * that matches no case leaves both pos.x and previousLane unchanged.
	 */
	private static void setLanePos (Car c, int laneId) {
		switch (laneId) {
		case 0:
			c.pos.x = Const.LANES[0];
			previousLane = 0;
			break;
		case 1:
			c.pos.x = Const.LANES[1];
			previousLane = 1;
			break;
		case 2:
			c.pos.x = Const.LANES[2];
			previousLane = 2;
			break;
		case 3:
			c.pos.x = Const.LANES[3];
			previousLane = 3;
			break;
		case 4:
			c.pos.x = Const.LANES[4];
			previousLane = 4;
			break;
		case Const.MATCH_LANE:
			//Same lane as the previous car
			setLanePos(c, previousLane);
			break;
		case Const.RDM_MED:
			//Random inner lane
			switch (rdm.nextInt(2)) {
			case 0:
				setLanePos(c, 1);
				break;
			case 1:
				setLanePos(c, 3);
				break;
			}
			break;
		case Const.RDM_LANE:
			//Random outer or middle lane
			switch (rdm.nextInt(3)) {
			case 0:
				setLanePos(c, 0);
				break;
			case 1:
				setLanePos(c, 2);
				break;
			case 2:
				setLanePos(c, 4);
				break;
			}
			break;
		}
	}
	
	/**
	 * Ids 0 to 13 are applied as given. RDM_CAR picks 0 to 6 and RANDOM picks 0 to 7. A code that
	 * matches no case leaves the car's id untouched.
	 */
	private static void setCarId (Car c, int id) {
		switch (id) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			c.setId(id);
			break;
		case Const.RDM_EXP:
			//Either a truck or a bomb
			if(rdm.nextBoolean()) {
				setCarId(c, Const.TRUCK);
			}
			else {
				setCarId(c, Const.DEATH_CAR);
			}
			break;
		case Const.MATCH_CAR:
			c.setId(previousId);
			break;
		case Const.RDM_CAR:
			c.setId(rdm.nextInt(7));
			break;
		case Const.RANDOM:
			c.setId(rdm.nextInt(8));
			break;
		}
	}
	
	/**
	 * Several ids share one Const dimension vector. Ids outside 0 to 13 give null.
	 */
	public static Vector3 getBoundById(int id) {
		switch (id) {
		case 13:
			return Const.bombDim;
		case 0:
		case 1:
		case 2:
		case 3:
			return Const.broncoDim;
		case 4:
		case 9:
		case 11:
		case 12:
			return Const.challengerDim;
		case 8:
			return Const.hummerDim;
		case 5:
			return Const.pickupDim;
		case 10:
			return Const.saleenDim;
		case 7:
			return Const.truckDim;
		case 6:
			return Const.vanDim;
		}
		return null;
	}
}
