// Stand-in for the _ImageLoader helper of com.aks.android_library, which can't be had here:
// it sets up Universal Image Loader with its default configuration.
package com.aks.android_library;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class _ImageLoader {

	public _ImageLoader(Activity activity) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(
					ImageLoaderConfiguration.createDefault(activity));
		}
	}
}
