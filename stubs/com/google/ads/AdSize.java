// Stand-in for the ad SDK's banner sizes, which can't be had here.
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(50);

	final int height;

	private AdSize(int height) {
		this.height = height;
	}
}
