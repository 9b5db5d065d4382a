/*
 * Holds a spawn position, id, behavior and trailer flag for one car.
 */
package com.lannolix.roadsmash.traffic;

import com.badlogic.gdx.math.Vector3;
import com.lannolix.roadsmash.carai.CarBehavior;

public class CarSpawnData {
	Vector3 pos;
	int id;
	CarBehavior behavior;
	boolean trailer;
}
