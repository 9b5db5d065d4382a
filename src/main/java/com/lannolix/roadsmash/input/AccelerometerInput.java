/*
 * Turns raw accelerometer readings into a smoothed tilt. Each update takes a pooled vector and
 * subtracts the calibration offset. It applies a dead zone and clamp to x and y, then averages the
 * last sampleSize samples into val. getVal returns that same vector, which each update overwrites
 * in place.
 */
package com.lannolix.roadsmash.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import java.util.ArrayList;

public class AccelerometerInput {
	int sampleSize;
	Pool<Vector3> vPool = Pools.get(Vector3.class);
	ArrayList<Vector3> samples = new ArrayList<Vector3>();
	float deadSpace, maxLen;
	Vector3 cal, val;
	public AccelerometerInput(float dead, float max, int sampleSize){
		deadSpace = dead;
		maxLen = max;
		cal = new Vector3();
		val = new Vector3();
		this.sampleSize = sampleSize;
	}
	public void update(){
		Vector3 v = vPool.obtain();
		v.set(Gdx.input.getAccelerometerX(),Gdx.input.getAccelerometerY(), Gdx.input.getAccelerometerZ());
		v.sub(cal);
		// Inside ±deadSpace reads as 0; beyond it, the excess is clamped to maxLen and divided by
		// it, giving -1 to 1. E.g. dead 1, max 4, raw 3 gives (3 − 1) / 4 = 0.5.
		if(Math.abs(v.x)< deadSpace){
			v.x = 0;
		} else {
			if(v.x > 0 ){
				v.x -= deadSpace;
				if(v.x>maxLen){
					v.x = maxLen;
				}
				v.x /= maxLen;
			} else {
				v.x += deadSpace;
				if(v.x<-maxLen){
					v.x = -maxLen;
				}
				v.x /= maxLen;
			}
		}
		// Same shaping for y; z keeps only its calibrated value.
		if(Math.abs(v.y) < deadSpace){
			v.y = 0;
		} else {
			if(v.y > 0 ){
				v.y -= deadSpace;
				if(v.y>maxLen){
					v.y = maxLen;
				}
				v.y/= maxLen;
			} else {
				v.y += deadSpace;
				if(v.y<-maxLen){
					v.y = -maxLen;
				}
				v.y/= maxLen;
			}
		}
		samples.add(v);
		// Oldest samples go back to the pool, so at most sampleSize remain.
		while(samples.size()>sampleSize){
			freeVector(0);
		}
		// average over the retained samples
		val.set(0,0,0);
		for(int i = 0; i < samples.size(); i++){
			val.add(samples.get(i));
		}
		// Needs sampleSize of at least 1, or the list empties and the scale is 1/0.
		val.scl(1f/samples.size());
	}
	private void freeVector(int index){
		vPool.free(samples.get(index));
		samples.remove(index);
	}
	public void setCal(Vector3 cal){
		this.cal.set(cal);
	}
	public Vector3 getVal(){
		return val;
	}
}
