/*
 * A 20-unit tunnel section with a row of six wall panels at each end, drawn around the tunnel
 * mesh. userWallSmash picks which entrance or exit panel the truck breaks from its X position, and
 * render leaves that panel out with broken pieces beside it; reset restores intact walls for
 * pooled reuse.
 */
package com.lannolix.roadsmash.road;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.lannolix.monstersmash.Assets;
import com.lannolix.monstersmash.Const;
import com.lannolix.roadsmash.user.User;

public class TunnelTile extends RoadTile {

    static final float LENGTH = 20f;
    static final float skyColor[] = {0, 0, 0, 1};
    boolean entrance = false, exit = false;
    /**
     * 10 means intact: it matches no panel 0 to 5 nor their neighbours, so all six draw solid.
     */
    int entranceIndex = 10;
    int exitIndex = 10;

    public TunnelTile () {
        super(new Vector3(), Const.TUNNEL, LENGTH, skyColor);
    }

    /** Determine if user is smashing into a wall and break it
     * 
     * @return true if a wall has been broken */
    public boolean userWallSmash (User user) {
        // The entrance is the +Z end at pos.z + 10; it breaks once the truck's front, pos.z minus
        // its scaled half length, passes that plane. The exit test is reached in the same call
        // only when this branch does not fire.
        if (entranceIndex == 10 && user.truck.pos.z - user.truck.getScaledHL() < pos.z + (LENGTH / 2)) {
            // X below -3 breaks panel 1, above 3 panel 3, otherwise panel 2.
            if (user.truck.pos.x < -3f)
                entranceIndex = 1;
            else if (user.truck.pos.x > 3f)
                entranceIndex = 3;
            else
                entranceIndex = 2;
            return (entranceIndex != 10);
        }
        if (exitIndex == 10) {
            if (user.truck.pos.z - user.truck.getScaledHL() < pos.z - (LENGTH / 2)) {
                if (user.truck.pos.x < -3f)
                    exitIndex = 1;
                else if (user.truck.pos.x > 3f)
                    exitIndex = 3;
                else
                    exitIndex = 2;
            }
            // True only in the call that breaks the exit; with both indices set, later calls
            // return false.
            return (exitIndex != 10);
        }
        return false;
    }

    @Override
    public void render (GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(pos.x, pos.y, pos.z);
        Assets.tunnelTex.bind();
        // Wrap and filter settings apply to the bound texture, so they follow the bind each frame.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        Assets.tunnelMesh.render();

        // walls on either end of tunnel
        for (int i = 0; i < 6; i++) {
            gl.glPushMatrix();
            // Panels sit 6 units apart at X -15, -9, -3, 3, 9, 15. With index 2, panel 2 is
            // skipped, panel 1 draws brokenWallL and panel 3 brokenWallR.
            gl.glTranslatef((i - 2.5f) * 6f, 0, 10f);
            if (i == entranceIndex - 1)
                Assets.brokenWallL.render();
            else if (i == entranceIndex + 1)
                Assets.brokenWallR.render();
            else if (i != entranceIndex)
                Assets.solidWall.render();
            gl.glPopMatrix();
        }

        for (int i = 0; i < 6; i++) {
            gl.glPushMatrix();
            gl.glTranslatef((i - 2.5f) * 6f, 0, -10f);
            if (i == exitIndex - 1)
                Assets.brokenWallL.render();
            else if (i == exitIndex + 1)
                Assets.brokenWallR.render();
            else if (i != exitIndex)
                Assets.solidWall.render();
            gl.glPopMatrix();
        }

        gl.glPopMatrix();
    }

    @Override
    public void renderAlpha (GL10 gl) {

    }

    @Override
    public void reset () {
        // Restores the intact-wall values so a tile taken from the pool again shows solid walls.
        pos.set(0, 0, 0);
        entrance = false;
        exit = false;
        entranceIndex = 10;
        exitIndex = 10;
    }

    public void setEntrance () {
        this.entrance = true;
    }

    public void setExit () {
        this.exit = true;
    }
}
