/*
 * Builds the endless road as a list of pooled tiles ordered from nearest to farthest along -Z.
 * Each update moves every tile by the distance travelled, breaks tunnel walls the truck reaches,
 * frees tiles left behind, and appends tiles until the far end passes SPAWN. After a fixed
 * distance it moves to the next environment, inserting one tunnel tile at each switch, and the sky
 * colour follows the farthest tile's id.
 */
package com.lannolix.roadsmash.road;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;
import com.lannolix.roadsmash.cam.CameraHandler;
import com.lannolix.roadsmash.effects.ColorTween;
import com.lannolix.roadsmash.effects.particles.BrickExplosion;
import com.lannolix.roadsmash.user.User;

import java.util.ArrayList;

public class RoadTileHandler {

    private final Pool<CityTile> cPool = Pools.get(CityTile.class);
    private final Pool<DesertTile> dPool = Pools.get(DesertTile.class);
    private final Pool<TunnelTile> tunPool = Pools.get(TunnelTile.class);
    private final Pool<ForestTile> fPool = Pools.get(ForestTile.class);
    private final Pool<StadiumTile> sPool = Pools.get(StadiumTile.class);
    /**
     * Tiles are appended while the last tile's far edge is still greater than this Z, so the road
     * always reaches at least 60 units ahead.
     */
    final float SPAWN = -60f;
    final float DEAD_ZONE = 60f;
    public ArrayList<RoadTile> tiles;
    Vector3 temp;
    public int lap;
    int currentId;
    int startId;
    int skyId;
    float distPerEnvi = 1000;
    float distElapsed;
    public ColorTween skyColor;
    /**
     * Stays null until setDependency; wall smashes then play no brick effect and no camera shake.
     */
    BrickExplosion bricks = null;
    CameraHandler camHandler;

    boolean tunnelPresent;

    public RoadTileHandler (int startId, ColorTween colorTween, CameraHandler cam) {
        this.camHandler = cam;
        this.currentId = startId;
        this.tiles = new ArrayList<RoadTile>();
        this.temp = new Vector3();
        this.skyColor = colorTween;
        // tiles is still empty here, so setId appends no tunnel.
        setId(startId);
        initialize();
        // Overwrites the constructor argument, so reset restarts in the desert whatever id the
        // handler began with.
        this.startId = Const.DESERT;
        // -1 matches no tile id, so the first checkSkyColor always pushes a colour to the tween.
        this.skyId = -1;
    }

    public void setDependency (BrickExplosion bricks) {
        this.bricks = bricks;
    }

    public void initialize () {
        this.lap = 0;
        freeAll();
        // With the list emptied, fill centres one currentId tile on the origin and chains the rest
        // ahead of it.
        fill();
    }

    public void update (float dist, User user) {
        updateTiles(dist, user); // Updates both terrain tiles and tunnel wall tiles
        rmDead();
        fill();
        manageEnviSwitch(dist);
        // Runs after fill, which guarantees the last tile it reads exists.
        checkSkyColor();
    }

    private void manageEnviSwitch (float dist) {
        distElapsed += dist;
        if (distElapsed >= distPerEnvi) {
            // Any distance beyond distPerEnvi is discarded rather than carried into the next
            // environment.
            distElapsed = 0;
            nextEnvi();
        }
    }

    /** Cycles through the four terrain types; a full cycle back to the desert counts as a lap */
    private void nextEnvi () {
        // Each switch also appends one tunnel tile through setId.
        setId((currentId + 1) % Const.NUM_ENVI);
        if (currentId == Const.DESERT)
            lap++;
    }

    private void updateTiles (float dist, User user) {
        for (RoadTile rt : tiles) {
            rt.update(dist);
            if (rt.id == Const.TUNNEL) {
                // Effects play only when a BrickExplosion has been supplied.
                if (((TunnelTile)rt).userWallSmash(user) && bricks != null) {
                    bricks.addDestroyEffect(user.truck.pos);
                    camHandler.shake(1.25f);
                }
            }
        }
    }

    private void rmDead () {
        if (tiles.size() > 0) {
            for (int i = tiles.size() - 1; i >= 0; i--) {
                RoadTile rt = tiles.get(i);
                // For a 20-unit tile the threshold is 60 + 10 = 70 and isDead tests pos.z - 10 >=
                // 70, so the tile is freed once its centre reaches Z 80.
                if (rt.isDead(DEAD_ZONE + (rt.length / 2)))
                    freeTile(i);
            }
        }
    }

    private void fill () {
        RoadTile rt;
        if (tiles.size() > 0) {
            rt = tiles.get(tiles.size() - 1);
        } else {
            rt = getTile(currentId);
            rt.pos.set(0, 0, 0);
            tiles.add(rt);
        }
        // Tiles extend toward -Z; with 20-unit tiles from the origin the far edges run -10, -30,
        // -50, -70, stopping after the fourth.
        while (rt.getFarEdge() > SPAWN) {
            rt = appendTile(rt);
        }
    }

    /** Add one or more tunnel tiles */
    public void appendTunnel (int sections) {
        for (int i = 0; i < sections; i++) {
            RoadTile next = getTile(Const.TUNNEL);
            // Reads the last tile with no size check, so the list must be non-empty; each section
            // is butted against the far edge of the one before.
            temp.set(0, 0, tiles.get(tiles.size() - 1).getFarEdge() - next.halfLength());
            next.setPos(temp);
            if (i == 0) {
                // Only the first section of a run gets an entrance, and only if it follows a
                // non-tunnel tile.
                if (tiles.size() > 0 && tiles.get(tiles.size() - 1).id != Const.TUNNEL)
                    ((TunnelTile)next).setEntrance();
            }
            // With one section, the same tile is both entrance and exit.
            if (i == sections - 1) {
                ((TunnelTile)next).setExit();
            }
            tiles.add(next);
        }
    }

    /** Terrain tiles */
    private RoadTile appendTile (RoadTile previous) {
        RoadTile next = getTile(currentId);
        // Centre goes half a tile beyond the previous far edge so tiles meet without gap or
        // overlap, e.g. far edge -30 and length 20 give centre -40.
        temp.set(0, 0, previous.getFarEdge() - next.halfLength());
        next.setPos(temp);
        tiles.add(next);
        return next;
    }

    /**
     * Returns null for an id no case matches.
     */
    private RoadTile getTile (int id) {
        RoadTile rt = null;
        switch (id) {
            case Const.CITY:
                rt = cPool.obtain();
                break;
            case Const.DESERT:
                rt = dPool.obtain();
                break;
            case Const.TUNNEL:
                rt = tunPool.obtain();
                break;
            case Const.FOREST:
                rt = fPool.obtain();
                break;
            case Const.STADIUM:
                rt = sPool.obtain();
                break;
        }
        return rt;
    }

    private void freeTile (int index) {
        // Each tile returns to the pool of its own class, picked by id, before leaving the list.
        switch (tiles.get(index).id) {
            case Const.CITY:
                cPool.free((CityTile)tiles.get(index));
                break;
            case Const.DESERT:
                dPool.free((DesertTile)tiles.get(index));
                break;
            case Const.TUNNEL:
                tunPool.free((TunnelTile)tiles.get(index));
                break;
            case Const.FOREST:
                fPool.free((ForestTile)tiles.get(index));
                break;
            case Const.STADIUM:
                sPool.free((StadiumTile)tiles.get(index));
                break;
        }

        tiles.remove(index);
    }

    private void freeAll () {
        if (tiles.size() > 0) {
            for (int i = tiles.size() - 1; i >= 0; i--) {
                freeTile(i);
            }
        }
    }

    private void checkSkyColor () {
        // The sky is driven by the farthest tile, so it changes as soon as a tile of a new id is
        // appended ahead, and is pushed only when that id differs.
        if (skyId != tiles.get(tiles.size() - 1).id) {
            skyId = tiles.get(tiles.size() - 1).id;
            skyColor.setColor(tiles.get(tiles.size() - 1).skyColor);
        }
    }

    public void setId (int id) {
        // While a road exists, every environment change first appends one tunnel tile at the
        // current far end.
        if (tiles.size() > 0)
            appendTunnel(1);
        currentId = id;
    }

    public void render (GL10 gl) {
        for (RoadTile rt : tiles) {
            rt.render(gl);
        }
    }

    public void render (GL10 gl, Camera cam) {
        if (tiles.size() > 0) {
            // Draws from farthest to nearest, skipping tiles whose 65-unit sphere lies outside the
            // side planes; near and far planes are ignored.
            for (int i = tiles.size() - 1; i >= 0; i--) {
                RoadTile rt = tiles.get(i);
                if (cam.frustum.sphereInFrustumWithoutNearFar(rt.pos, 65))
                    rt.render(gl);
            }

            // guard rail
            for (int i = tiles.size() - 1; i >= 0; i--) {
                Assets.tunnelTex.bind();
                RoadTile rt = tiles.get(i);
                if (cam.frustum.sphereInFrustumWithoutNearFar(rt.pos, 65)) {
                    gl.glPushMatrix();
                    // One rail on each side, 1.5 units beyond User.RAIL_POS from the tile's centre
                    // line.
                    gl.glTranslatef(rt.pos.x - User.RAIL_POS - 1.5f, rt.pos.y, rt.pos.z);
                    Assets.guardRail.render();
                    gl.glPopMatrix();

                    gl.glPushMatrix();
                    gl.glTranslatef(rt.pos.x + User.RAIL_POS + 1.5f, rt.pos.y, rt.pos.z);
                    Assets.guardRail.render();
                    gl.glPopMatrix();
                }
            }
        }
    }

    public void renderAlpha (GL10 gl, Camera cam) {
        if (tiles.size() > 0) {
            for (int i = tiles.size() - 1; i >= 0; i--) {
                RoadTile rt = tiles.get(i);
                // Uses a tighter 30-unit sphere than the opaque pass.
                if (cam.frustum.sphereInFrustumWithoutNearFar(rt.pos, 30))
                    rt.renderAlpha(gl);
            }
        }
    }

    public void renderAlpha (GL10 gl) {
        if (tiles.size() > 0)
            for (int i = tiles.size() - 1; i >= 0; i--) {
                RoadTile rt = tiles.get(i);
                rt.renderAlpha(gl);
            }
    }

    public void reset () {
        distElapsed = 0;
        // setId appends a tunnel to the old road, but initialize frees every tile right after and
        // restarts from one startId tile at the origin with lap 0.
        setId(startId);
        initialize();
    }

}
