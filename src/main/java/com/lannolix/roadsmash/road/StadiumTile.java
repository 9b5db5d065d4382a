/*
 * Defines the stadium stretch of road by its terrain id and dark night sky colour, and draws the
 * level-four road and wall models.
 */
package com.lannolix.roadsmash.road;

import com.badlogic.gdx.graphics.GL10;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;

public class StadiumTile extends TerrainTile {

    /**
     * Night sky over the floodlit stadium.
     */
    static final float skyColor[] = {0.1f, 0.1f, 0.25f, 1};

    public StadiumTile () {
        super(Const.STADIUM, skyColor);
    }

    @Override
    public void render (GL10 gl) {
        // renderModel wraps each draw in its own push and pop at the tile's position.
        renderModel(gl, Assets.road4Tex, Assets.level4road);
        renderModel(gl, Assets.wall4Tex, Assets.level4wall);
    }
}
