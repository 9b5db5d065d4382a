/*
 * Resolves overlaps between vehicles and tests bullet hits with static methods. Each test first
 * checks whether the bounds overlap. If both bodies are grounded, a pre step measures the x and z
 * overlap and orders the pair, and an analyze step pushes them apart sideways or along z and sets
 * velMod. If one body is airborne, the higher body is set on the lower one, or the hit is only
 * reported. The scratch vectors and ordering fields are static and shared, so each pre call must
 * be followed directly by its analyze call, and calls must not interleave.
 */
package com.lannolix.roadsmash.physics;

import com.badlogic.gdx.math.Vector3;
import com.lannolix.roadsmash.vehicle.Bullet;
import com.lannolix.roadsmash.vehicle.Vehicle;

public class CollisionHandler {

	/**
	 * Scratch results written by preCollision and preUserCollision and read by the analyze
	 * methods.
	 */
	static Vector3 overlap = new Vector3(), combinedVel = new Vector3(),
			tmp = new Vector3(), tmp2 = new Vector3();
	static Vehicle rightMost, leftMost, forwardMost, backMost;
	static boolean moved;
	static boolean userRight, userForward;
	
	/**
	 * Returns true only for a grounded pair. Stacking an airborne vehicle moves it but returns
	 * false.
	 */
	public static boolean HandleCollision(Vehicle one, Vehicle two) {
		boolean returnVal = false;
		if(one.getBounds().overlaps(two.getBounds())) {
			if (one.isGrounded() && two.isGrounded()) {
				preCollision(one, two);
				analyzeOverlap();
				returnVal = true;
			} else {
				// Airborne case: with one.y 0, both getScaledHH 1 and two.y 1.5, the gap 1.5 is
				// below 2, so two.y becomes 2 and its vertical velocity and acceleration are
				// cleared. Equal heights change nothing.
				if (two.pos.y > one.pos.y) {
					if (two.pos.y - one.pos.y < two.getScaledHH()
							+ one.getScaledHH()) {
						two.pos.y = one.pos.y + one.getScaledHH()
								+ two.getScaledHH();
						two.vel.y = 0;
						two.acc.y = 0;
						// The stacked vehicle's velMod becomes half the lower vehicle's velocity.
						two.setVelMod(one.vel).scl(.5f);
					}
				} else {
					if (one.pos.y > two.pos.y) {
						if( one.pos.y - two.pos.y < one.getScaledHH()
								+ two.getScaledHH()) {
							one.pos.y = two.pos.y + two.getScaledHH()
									+ one.getScaledHH();
							one.vel.y = 0;
							one.acc.y = 0;
							one.setVelMod(two.vel).scl(.5f);
						}
					}
				}
			}
		}
	return returnVal;
	}

	/**
	 * The vehicle with the larger x becomes rightMost, and overlap.x is leftMost's right edge
	 * minus rightMost's left edge, so edges 1.5 and 1.0 give 0.5. The vehicle with the smaller z
	 * becomes forwardMost.
	 */
	public static void preCollision(Vehicle one, Vehicle two) {
		combinedVel.set(one.vel).add(two.vel);
		if(one.pos.x > two.pos.x){
			overlap.x = two.getRight() - one.getLeft();
			rightMost = one;
			leftMost = two;
		} else {
			overlap.x = one.getRight() - two.getLeft();
			rightMost = two;
			leftMost = one;
		}
		
		if(one.pos.z < two.pos.z){
			overlap.z = two.getFront() - one.getBack();
			forwardMost = one;
			backMost = two;
		} else {
			overlap.z = one.getFront() - two.getBack();
			forwardMost =  two;
			backMost = one;
		}
	}
	
	/**
	 * Tries horizontal resolution, if cant resolve horizontal, will do vector resolution
	 */
	public static void analyzeOverlap(){
		moved = false;
		// A sideways push happens only when backMost's near edge lies beyond forwardMost's centre
		// by half its getScaledHW. Each body then moves half of overlap.x in opposite directions.
		if(backMost.pos.x > forwardMost.pos.x){
			if(backMost.getLeft() > (forwardMost.pos.x + forwardMost.getScaledHW()/2)){
				forwardMost.pos.x -= overlap.x/2;
				backMost.pos.x += overlap.x/2;
				moved = true;
			}
		}
		if(backMost.pos.x < forwardMost.pos.x && !moved){
			if(backMost.getRight() < (forwardMost.pos.x - forwardMost.getScaledHW()/2)){
				forwardMost.pos.x += overlap.x/2;
				backMost.pos.x -= overlap.x/2;
				moved = true;
			}
		}
		// Otherwise each body moves half of |overlap.z| along z, forwardMost toward -z. Each
		// velMod becomes the other body's velocity minus its own.
		if(!moved){
			forwardMost.pos.z-=Math.abs(overlap.z/2);
			backMost.pos.z+=Math.abs(overlap.z/2);
			tmp.set(forwardMost.vel);
			tmp2.set(backMost.vel);
			forwardMost.velMod.set(backMost.vel).sub(forwardMost.vel);
			backMost.velMod.set(tmp).sub(backMost.vel);
		}
	}

	/**
	 * Unlike HandleCollision, this also returns true in the airborne cases. A vehicle landing on
	 * the user takes half the user's velocity, reversed. A user on top keeps its height, loses its
	 * vertical motion, takes half the other's velocity and has bounced set.
	 */
	public static boolean HandleUserCollision(Vehicle user, Vehicle other) {
		boolean returnVal = false;
		if(user.getBounds().overlaps(other.getBounds())){
			if (user.isGrounded() && other.isGrounded()) {
				preUserCollision(user, other);
				analyzeUserOverlap(user, other);
				returnVal = true;
			} else {
				if (other.pos.y > user.pos.y) {
					if (other.pos.y - user.pos.y < other.getScaledHH()
							+ user.getScaledHH()) {
						other.pos.y = user.pos.y + user.getScaledHH()
								+ other.getScaledHH();
						other.vel.y = 0;
						other.acc.y = 0;
						other.setVelMod(user.vel).scl(-.5f);
						returnVal = true;
					}
				} else {
					if (user.pos.y > other.pos.y) {
						if( user.pos.y - other.pos.y < user.getScaledHH()
								+ other.getScaledHH()) {
							user.vel.y = 0;
							user.acc.y = 0;
							user.setVelMod(other.vel).scl(.5f);
							user.bounced = true;
							returnVal = true;
						}
					}
				}
			}
		}
		
		return returnVal;
	}

	/**
	 * Measures the overlap the same way as preCollision; userForward is true when the user has the
	 * smaller z.
	 */
	public static void preUserCollision(Vehicle user, Vehicle other) {
		if(user.pos.x > other.pos.x){
			overlap.x = other.getRight() - user.getLeft();
			userRight = true;
		} else {
			overlap.x = user.getRight() - other.getLeft();
			userRight = false;
		}
		
		if(user.pos.z < other.pos.z){
			overlap.z = other.getFront() - user.getBack();
			userForward = true;
		} else {
			overlap.z = user.getFront() - other.getBack();
			userForward = false;
		}
	}

	/**
	 * Tries horizontal resolution, if cant resolve horizontal, pushes the
	 * other vehicle out along z.
	 */
	public static void analyzeUserOverlap(Vehicle user, Vehicle other) {
		moved = false;
		// Uses the same edge test as analyzeOverlap, against the other vehicle's centre; the two
		// branches cannot both run because their x comparisons are opposite.
		if(user.pos.x > other.pos.x){
			if(user.getLeft() > (other.pos.x + other.getScaledHW()/2)){
				other.pos.x -= overlap.x/2;
				user.pos.x += overlap.x/2;
				moved = true;
			}
		}
		if(user.pos.x < other.pos.x){
			if(user.getRight() < (other.pos.x - other.getScaledHW()/2)){
				other.pos.x += overlap.x/2;
				user.pos.x -= overlap.x/2;
				moved = true;
			}
		}
		
		// If no sideways push happened, only the other vehicle moves, by the full |overlap.z|:
		// behind the user when userForward, otherwise ahead. Its velMod is the user's velocity
		// with z flipped minus its own, so user z -20 and other z -10 give 30.
		if(!moved){
			if(userForward){
				// Resolve forward collision
				other.pos.z+=Math.abs(overlap.z);
				other.velMod.set(user.vel).scl(1, 1, -1).sub(other.vel);
			} else {
				other.pos.z-=Math.abs(overlap.z);
				other.velMod.set(user.vel).scl(1, 1, -1).sub(other.vel);
			}
			return;			
		}
		
	}

	/**
	 * The same test as HandleUserCollision's result, without moving anything. Vehicles at equal
	 * height that are not both grounded never collide.
	 */
	public static boolean CheckUserCollision(Vehicle user, Vehicle other) {
		return user.getBounds().overlaps(other.getBounds()) &&
				((user.isGrounded() && other.isGrounded()) ||
						((other.pos.y > user.pos.y) ?
								other.pos.y - user.pos.y < other.getScaledHH()
							+ user.getScaledHH() :
								(user.pos.y > other.pos.y)?
								user.pos.y - other.pos.y < user.getScaledHH()
							+ other.getScaledHH() : false));
	}

	/**
	 * Grounded pairs are separated as in HandleCollision. An airborne vertical overlap only
	 * returns true and moves nothing.
	 */
	public static boolean shellVehicleCollisions(Vehicle shell, Vehicle other) {
		boolean returnVal = false;
		if(shell.getBounds().overlaps(other.getBounds())){
			if (shell.isGrounded() && other.isGrounded()) {
				preCollision(shell, other);
				analyzeOverlap();
				returnVal = true;
			} else if ((other.pos.y > shell.pos.y)?
								other.pos.y - shell.pos.y < other.getScaledHH()
							+ shell.getScaledHH() :
								(shell.pos.y > other.pos.y)?
								shell.pos.y - other.pos.y < shell.getScaledHH()
							+ other.getScaledHH() : false)
				returnVal = true;
		}
		return returnVal;
	}

	/**
	 * A hit needs overlapping bounds and a vertical gap below bullet.halfHeight plus the vehicle's
	 * getScaledHH; equal heights take the second branch.
	 */
	public static boolean collides(Vehicle vehicle, Bullet bullet) {
		return bullet.bounds.overlaps(vehicle.getBounds()) &&
				((bullet.pos.y > vehicle.pos.y) ?
						bullet.pos.y - vehicle.pos.y < bullet.halfHeight + vehicle.getScaledHH() :
							vehicle.pos.y - bullet.pos.y < bullet.halfHeight + vehicle.getScaledHH());
					
	}

}
