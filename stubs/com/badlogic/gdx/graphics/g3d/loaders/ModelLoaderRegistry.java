// Stand-in for the old libGDX 3D API, which libGDX 0.9.9 no longer ships: loads Wavefront OBJ files only.
package com.badlogic.gdx.graphics.g3d.loaders;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g3d.ModelLoaderHints;
import com.badlogic.gdx.graphics.g3d.loaders.wavefront.ObjLoader;
import com.badlogic.gdx.graphics.g3d.model.still.StillModel;

public class ModelLoaderRegistry {
	public static StillModel loadStillModel (FileHandle file, ModelLoaderHints hints) {
		return new ObjLoader().loadObj(file, hints.flipV);
	}
}
