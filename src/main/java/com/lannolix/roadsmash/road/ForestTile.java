package com.lannolix.roadsmash.road;

import com.badlogic.gdx.graphics.GL10;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;

public class ForestTile extends TerrainTile {

    /**
     * Deeper blue sky over the forest.
     */
    static final float skyColor[] = {0.35f, 0.55f, 0.75f, 1};

    public ForestTile () {
        super(Const.FOREST, skyColor);
    }

    @Override
    public void render (GL10 gl) {
        renderModel(gl, Assets.level2roadTex, Assets.level2street);
        renderModel(gl, Assets.level2wallTex, Assets.level2wall1);
    }

    /** The tree cards are drawn with blending, after the opaque pass. */
    @Override
    public void renderAlpha (GL10 gl) {
        renderModel(gl, Assets.level2wallTex, Assets.level2trees);
    }
}
