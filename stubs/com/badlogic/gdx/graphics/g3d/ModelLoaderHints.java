// Stand-in for the old libGDX 3D API, which libGDX 0.9.9 no longer ships: only the hint the game uses.
package com.badlogic.gdx.graphics.g3d;

/** Options for loading a model; flipV turns texture coordinates upside down (v becomes 1 - v). */
public class ModelLoaderHints {
	public final boolean flipV;

	public ModelLoaderHints (boolean flipV) {
		this.flipV = flipV;
	}
}
