/*
 * Defines the desert stretch of road by its terrain id and pale blue sky colour, and draws the
 * desert street and wall models.
 */
package com.lannolix.roadsmash.road;

import com.badlogic.gdx.graphics.GL10;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;

public class DesertTile extends TerrainTile {

    /**
     * Pale blue desert sky while a desert tile is farthest.
     */
    static final float skyColor[] = {0.6f, 0.8f, 1f, 1};

    public DesertTile () {
        super(Const.DESERT, skyColor);
    }

    @Override
    public void render (GL10 gl) {
        // Each model is drawn through renderModel, which moves to the tile's position inside its
        // own push and pop.
        renderModel(gl, Assets.desertStreetTex, Assets.desertStreet);
        renderModel(gl, Assets.desertWallTex, Assets.desertWall);
    }
}
