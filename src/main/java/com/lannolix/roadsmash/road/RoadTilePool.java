/*
 * Pool of RoadTile objects whose free passes each tile straight to the base Pool.
 */
package com.lannolix.roadsmash.road;

import com.badlogic.gdx.utils.Pool;

public class RoadTilePool extends Pool<RoadTile> {

    @Override
    protected RoadTile newObject () {
        return obtain();
    }

    @Override
    public void free (RoadTile object) {
        super.free(object);
    }
}
