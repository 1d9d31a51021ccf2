// Stand-in for the ad SDK's banner view, which can't be had here: it fetches nothing and shows
// a plain blank banner.
package com.google.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
	private final int height;

	public AdView(Activity activity, AdSize size, String publisherId) {
		super(activity);
		height = (int) (size.height * activity.getResources().getDisplayMetrics().density);
		setBackgroundColor(Color.LTGRAY);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	public void loadAd(AdRequest request) {
	}
}
