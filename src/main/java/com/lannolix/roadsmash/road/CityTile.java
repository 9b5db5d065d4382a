/*
 * Defines the city stretch of road by its terrain id and grey sky colour, and draws the
 * level-three road and wall models.
 */
package com.lannolix.roadsmash.road;

import com.badlogic.gdx.graphics.GL10;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;

public class CityTile extends TerrainTile {

    /**
     * Grey, smoggy sky over the city.
     */
    static final float skyColor[] = {0.55f, 0.55f, 0.6f, 1};

    public CityTile () {
        super(Const.CITY, skyColor);
    }

    @Override
    public void render (GL10 gl) {
        // Both models go through renderModel, which pushes a matrix, moves to the tile's position,
        // draws and pops again.
        renderModel(gl, Assets.road3Tex, Assets.level3road);
        renderModel(gl, Assets.wall3Tex, Assets.level3wall);
    }
}
