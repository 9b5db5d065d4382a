/*
 * Declares an empty public class with no fields or methods.
 */
package com.lannolix.roadsmash.physics;

public class PhysicsBox {
	
}
