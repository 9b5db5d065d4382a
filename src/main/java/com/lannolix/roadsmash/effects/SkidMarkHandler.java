/*
 * Lays two tracks of marks, one each side of the vehicle, while the user has a nonzero combo and
 * the vehicle is grounded. Each update fades and scrolls every mark. It then fills the gap between
 * each track's newest mark and the vehicle with pooled marks spaced one mark length apart, and
 * returns faded marks to the pool. The user's power id, read at the start of update, picks the
 * texture and color of the marks added in that frame.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;
import com.lannolix.roadsmash.user.User;
import com.lannolix.roadsmash.vehicle.Vehicle;

import java.util.ArrayList;

public class SkidMarkHandler {

	public static final int REGULAR = -5;

	int state;

	private final Pool<SkidMark> sPool = Pools.get(SkidMark.class);

	final float SKID_LEN = 1f;
	/**
	 * Returned by the getLast helpers for an empty track; fillVoid calls them only after checking
	 * that the track is not empty.
	 */
	SkidMark first = new SkidMark();
	SkidMark lastMark;

	User user;
	Vehicle vehicle;

	ArrayList<SkidMark> lMarks;
	ArrayList<SkidMark> rMarks;

	Vector3 lastPos;
	Vector3 currentPos;
	Vector3 temp;

	float lastOrien;
	float currentOrien;

	float spread = 0.5f;

	RainbowTween rainbowTween;

	public SkidMarkHandler(User user) {
		this.user = user;
		vehicle = user.getVehicle();

		lMarks = new ArrayList<SkidMark>();
		rMarks = new ArrayList<SkidMark>();

		lastPos = new Vector3();
		currentPos = new Vector3();
		temp = new Vector3();

		rainbowTween = new RainbowTween(0.1f);
	}

	public void update(float delta, float dist) {

		// Half the distance between the two tracks; every update sets it to 0.75, replacing the
		// initial 0.5.
		spread = 0.75f;

		state = user.getPowerId();

		rainbowTween.update(delta);

		for (SkidMark sm : lMarks) {
			sm.update(delta, dist);
		}
		for (SkidMark sm : rMarks) {
			sm.update(delta, dist);
		}

		// Marks are added only on frames shorter than 0.035 seconds, on top of the combo and
		// grounded checks.
		if (user.combo.curCombo != 0 && vehicle.isGrounded()
				&& delta < 0.035) {
			fillVoid();
		}

		rmDead();

	}

	private SkidMark getLastLMark() {
		return lMarks.size() > 0 ? lMarks.get(lMarks.size() - 1) : first;
	}

	private SkidMark getLastRMark() {
		return rMarks.size() > 0 ? rMarks.get(rMarks.size() - 1) : first;
	}

	private void fillVoid() {

		// An empty track starts with one mark under the vehicle, moved left by spread, at height
		// 0.075 and turned to the vehicle's y orientation.
		if (lMarks.size() == 0) {
			SkidMark mark = sPool.obtain();
			mark.pos.set(vehicle.getPos()).y = 0.075f;
			mark.pos.x -= spread;
			mark.orienY = vehicle.getOrien().y;
			mark.setLifeTime(0.15f);
			mark.scale = vehicle.getScale().z;
			setMarkImageAndColor(mark);
			lMarks.add(mark);
		}

		else if (getLastLMark().pos.dst(vehicle.getPos()) > SKID_LEN) {

			Vector2 dir = new Vector2();
			Vector2 tmp = new Vector2();

			lastMark = getLastLMark();

			// dir runs from the target spot beside the vehicle back to the last mark and is cut to
			// one mark length, so each new mark sits one length nearer the vehicle. With scale 1,
			// a last mark at z 0 and a target at z -3.5 give dist 3.5 and dir (0, 1). The loop
			// adds marks at z -1, -2 and -3, then stops with 0.5 left over.
			dir.set(lastMark.pos.x, lastMark.pos.z).sub(
					tmp.set(vehicle.getPos().x - spread, vehicle.getPos().z));
			float dist = dir.len();
			dir.nor().scl(lastMark.scale * SKID_LEN);
			// All filled marks share one heading in degrees, taken from the direction of the gap.
			float angle = dir.angle() + 90;

			while (dist > lastMark.scale * SKID_LEN) {
				SkidMark mark = sPool.obtain();
				mark.pos.set(lastMark.pos.x - dir.x, 0.075f, lastMark.pos.z
						- dir.y);
				mark.orienY = angle;
				mark.setLifeTime(0.15f);
				setMarkImageAndColor(mark);
				lMarks.add(mark);

				dist -= mark.scale * SKID_LEN;
				// Each new mark becomes the base for the next, so the marks chain along dir toward
				// the vehicle.
				lastMark = getLastLMark();
			}

		}

		// The right track repeats the left-track steps, with spread added to x instead of
		// subtracted.
		if (rMarks.size() == 0) {
			SkidMark mark = sPool.obtain();
			mark.pos.set(vehicle.getPos()).y = 0.075f;
			mark.pos.x += spread;
			mark.orienY = vehicle.getOrien().y;
			mark.setLifeTime(0.15f);
			mark.scale = vehicle.getScale().z;
			setMarkImageAndColor(mark);
			rMarks.add(mark);
		}

		else if (getLastRMark().pos.dst(vehicle.getPos()) > SKID_LEN) {

			Vector2 dir = new Vector2();
			Vector2 tmp = new Vector2();

			lastMark = getLastRMark();

			dir.set(lastMark.pos.x, lastMark.pos.z).sub(
					tmp.set(vehicle.getPos().x + spread, vehicle.getPos().z));
			float dist = dir.len();
			dir.nor().scl(lastMark.scale * SKID_LEN);
			float angle = dir.angle() + 90;

			while (dist > lastMark.scale * SKID_LEN) {
				SkidMark mark = sPool.obtain();
				mark.pos.set(lastMark.pos.x - dir.x, 0.075f, lastMark.pos.z
						- dir.y);
				mark.orienY = angle;
				mark.setLifeTime(0.15f);
				setMarkImageAndColor(mark);
				rMarks.add(mark);

				dist -= mark.scale * SKID_LEN;
				lastMark = getLastRMark();
			}

		}
	}

	/**
	 * Const.FIRE and Const.LIGHTNING use Assets.tredW tinted orange or with the rainbow tween's
	 * current color. Any other power id uses Assets.tredB at full color. Every branch copies the
	 * vehicle's z scale, which the fill loop uses as the mark length.
	 */
	private void setMarkImageAndColor(SkidMark mark) {
		switch (state) {
		case Const.FIRE:
			mark.setTextureRegion(Assets.tredW);
			mark.setColor(rainbowTween.ORANGE);
			mark.scale = vehicle.getScale().z;
			break;
		case Const.LIGHTNING:
			mark.setTextureRegion(Assets.tredW);
			mark.setColor(rainbowTween.tween.currentColor);
			mark.scale = vehicle.getScale().z;
			break;
		default:
			mark.setTextureRegion(Assets.tredB);
			mark.setColor(ColorTween.FULL_COLOR);
			mark.scale = vehicle.getScale().z;
			break;
		}
	}

	/**
	 * Each list is walked from the end, so a removal never shifts an entry not yet visited. Marks
	 * with alpha at or below zero go back to the pool.
	 */
	private void rmDead() {

		int i, len;

		if (lMarks.size() > 0) {
			len = lMarks.size() - 1;
			for (i = len; i >= 0; i--) {
				SkidMark m = lMarks.get(i);
				if (m.alpha <= 0) {
					freeLMark(i);
				}
			}
		}
		if (rMarks.size() > 0) {
			len = rMarks.size() - 1;
			for (i = len; i >= 0; i--) {
				SkidMark m = rMarks.get(i);
				if (m.alpha <= 0) {
					freeRMark(i);
				}
			}
		}

	}

	private void freeLMark(int index) {
		sPool.free(lMarks.get(index));
		lMarks.remove(index);
	}

	private void freeRMark(int index) {
		sPool.free(rMarks.get(index));
		rMarks.remove(index);
	}

	public void renderAlpha(GL10 gl, SpriteBatch batch) {

		for (SkidMark m : lMarks) {
			m.render(gl, batch);
		}
		for (SkidMark m : rMarks) {
			m.render(gl, batch);
		}

	}

}
