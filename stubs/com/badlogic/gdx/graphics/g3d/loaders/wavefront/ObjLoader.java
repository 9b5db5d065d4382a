// Stand-in for the old libGDX 3D API, which libGDX 0.9.9 no longer ships: a small Wavefront OBJ reader.
package com.badlogic.gdx.graphics.g3d.loaders.wavefront;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g3d.model.still.StillModel;
import com.badlogic.gdx.utils.FloatArray;

/** Reads v, vt, vn and f lines (polygons are split into triangle fans) into one unindexed mesh of
 * position, normal and texture coordinates. Other lines are ignored. */
public class ObjLoader {
	public StillModel loadObj (FileHandle file, boolean flipV) {
		FloatArray v = new FloatArray(), vt = new FloatArray(), vn = new FloatArray(), out = new FloatArray();
		for (String line : file.readString().split("\n")) {
			String[] t = line.trim().split("\\s+");
			if (t[0].equals("v")) {
				v.addAll(Float.parseFloat(t[1]), Float.parseFloat(t[2]), Float.parseFloat(t[3]));
			} else if (t[0].equals("vt")) {
				float y = t.length > 2 ? Float.parseFloat(t[2]) : 0;
				vt.addAll(Float.parseFloat(t[1]), flipV ? 1 - y : y);
			} else if (t[0].equals("vn")) {
				vn.addAll(Float.parseFloat(t[1]), Float.parseFloat(t[2]), Float.parseFloat(t[3]));
			} else if (t[0].equals("f")) {
				for (int i = 2; i < t.length - 1; i++) {
					addVertex(t[1], v, vt, vn, out);
					addVertex(t[i], v, vt, vn, out);
					addVertex(t[i + 1], v, vt, vn, out);
				}
			}
		}
		Mesh mesh = new Mesh(true, out.size / 8, 0, VertexAttribute.Position(), VertexAttribute.Normal(),
			VertexAttribute.TexCoords(0));
		mesh.setVertices(out.toArray());
		return new StillModel(mesh);
	}

	/** Appends one face corner given as v, v/vt, v//vn or v/vt/vn; negative indices count from the end. */
	private static void addVertex (String corner, FloatArray v, FloatArray vt, FloatArray vn, FloatArray out) {
		String[] idx = corner.split("/");
		int p = index(idx[0], v.size / 3);
		out.addAll(v.get(p * 3), v.get(p * 3 + 1), v.get(p * 3 + 2));
		if (idx.length > 2 && idx[2].length() > 0) {
			int n = index(idx[2], vn.size / 3);
			out.addAll(vn.get(n * 3), vn.get(n * 3 + 1), vn.get(n * 3 + 2));
		} else {
			out.addAll(0, 1, 0);
		}
		if (idx.length > 1 && idx[1].length() > 0) {
			int c = index(idx[1], vt.size / 2);
			out.addAll(vt.get(c * 2), vt.get(c * 2 + 1));
		} else {
			out.addAll(0, 0);
		}
	}

	private static int index (String s, int count) {
		int i = Integer.parseInt(s);
		return i < 0 ? count + i : i - 1;
	}
}
