// Stand-in for the old ad SDK's AdSize, which no registry serves: the banner size in dp.
package com.google.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	public final int width, height;

	public AdSize (int width, int height) {
		this.width = width;
		this.height = height;
	}
}
