package com.lannolix.roadsmash.road;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.model.still.StillModel;
import com.badlogic.gdx.math.Vector3;

/**
 * A plain stretch of road of one terrain: its road and wall models are drawn at the tile's
 * position, one guard-rail pair per tile.
 */
public abstract class TerrainTile extends RoadTile {

    static final float LENGTH = 20f;

    public TerrainTile (int id, float[] color) {
        super(new Vector3(), id, LENGTH, color);
    }

    /** Draws one model at this tile's position with its texture repeated. */
    void renderModel (GL10 gl, Texture tex, StillModel model) {
        gl.glPushMatrix();
        gl.glTranslatef(pos.x, pos.y, pos.z);
        tex.bind();
        // Wrap and filter are set on every render because texture state is shared.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        model.render();
        gl.glPopMatrix();
    }

    @Override
    public void renderAlpha (GL10 gl) {

    }

    @Override
    public void reset () {
        pos.set(0, 0, 0);
    }
}
