/*
 * Moves the dying truck's pose with two Vector3Translators: position goes from the truck's current
 * spot to the same x and z at height getScaledHW, and orientation goes to zero. reset reads the
 * start and target values from user.truck, so it has to run before update gives a meaningful pose.
 * update advances both translators and reports when deadDuration has passed. getPos and getOrien
 * expose the translated values for the caller to apply.
 */
package com.lannolix.roadsmash.effects;

import com.badlogic.gdx.math.Vector3;
import com.lannolix.roadsmash.cam.Vector3Translator;
import com.lannolix.roadsmash.user.User;

public class DeathAnimation {
    Vector3Translator posTrans, orienTrans;
    Vector3 targetOrien = new Vector3(0, 0, 0), targetPos = new Vector3(0, 0, 0);
    float deadTime;
    float deadDuration = 0.6f;
    User user;
    public DeathAnimation(User user){
        this.user = user;
        posTrans = new Vector3Translator(0f, false);
        orienTrans = new Vector3Translator(0f, false);
    }

    /**
     * True once deadDuration (0.6 s) has passed; both translators are advanced here.
     */
    public boolean update (float delta) {
        posTrans.update(delta);
        orienTrans.update(delta);
        deadTime += delta;
        // Returns true on every call past the duration; the translators keep advancing either way.
        if (deadTime > deadDuration) {
            return true;																	
        } else
            return false;
    }

    public void reset () {
        deadTime = 0;
        posTrans.reset();
        orienTrans.reset();
        // Keeps x and z of user.truck.pos but replaces y with getScaledHW().
        targetPos.set(user.truck.pos).y = user.truck.getScaledHW();
        // The start is set before the target, so each translator begins at the truck's present
        // pose.
        posTrans.setCurrent(user.truck.pos);
        posTrans.setTo(targetPos);
        orienTrans.setCurrent(user.truck.getOrien());
        orienTrans.setTo(targetOrien);
    }

    public Vector3 getPos () {
        return posTrans.getPos();
    }

    public Vector3 getOrien () {
        return orienTrans.getPos();
    }
}
