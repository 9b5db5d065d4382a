package com.lannolix.roadsmash.road;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

public abstract class RoadTile implements Pool.Poolable {

    public int id;
    public Vector3 pos;
    public float length;
    final float[] skyColor;

    public RoadTile (Vector3 pos, int id, float length, float[] color) {
        // Copied, so the caller's vector is never moved by update.
        this.pos = new Vector3(pos);
        this.id = id;
        this.length = length;
        this.skyColor = color;
    }

    /** Update this tile's position based on the user's velocity */
    public void update (float dist) {
        // Tiles move toward positive z as the user advances.
        pos.z += dist;
    }

    /** @return true if the edge of this road tile is 'dead zone' units behind the user */
    public boolean isDead (float threshold) {
        // The far edge is pos.z - length / 2.
        return (pos.z - length / 2) >= threshold;
    }

    public void setPos (float x, float y, float z) {
        pos.set(x, y, z);
    }

    public void setPos (Vector3 newPos) {
        pos.set(newPos);
    }

    public float getFarEdge () {
        // The road extends toward negative z, so the far edge is the smaller z.
        return pos.z - (length / 2);
    }

    public float halfLength () {
        return length / 2;
    }

    public float[] getColor () {
        return skyColor;
    }

    public abstract void render (GL10 gl);

    public abstract void renderAlpha (GL10 gl);
}
