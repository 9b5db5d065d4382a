// Stand-in for the old libGDX 3D API, which libGDX 0.9.9 no longer ships: one static mesh.
package com.badlogic.gdx.graphics.g3d.model.still;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Mesh;

/** A loaded model, drawn under the current GL10 matrix, colour and bound texture. */
public class StillModel {
	public final Mesh mesh;

	public StillModel (Mesh mesh) {
		this.mesh = mesh;
	}

	public void render () {
		mesh.render(GL10.GL_TRIANGLES);
	}
}
