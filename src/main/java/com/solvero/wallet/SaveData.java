/*
 * Adds a smart-size AdMob banner as the first child of the activity's layout_ads container, sized
 * to the screen width in pixels, and then loads an ad. Each step sits in its own try/catch, so a
 * failure is only logged and later steps still run, possibly with a null view or layout.
 */
package com.solvero.wallet;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class SaveData {

	public static final int rtypeBill = 1;
	public static final int rtypeInso = 4;
	public static final int rtypeUtil = 5;

	public static void showads(Activity activity) {

		Display display = activity.getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		// The screen width in pixels becomes the banner's layout width in params1.
		float Width = outMetrics.widthPixels;

		Log.i("", "widthhhh==" + Width);

		// Create an ad.
		AdView adView = null;

		LinearLayout layout = null;
		LinearLayout.LayoutParams params1 = null;
		try

		{

			// If construction throws, adView stays null and the addView and loadAd steps fail
			// inside their own catch blocks.
			adView = new AdView(activity, AdSize.SMART_BANNER,
					"YOUR_ADMOB_PUBLISHER_ID");

		} catch (Exception e) {
			Log.i("", "err ads check....1" + e);
			e.printStackTrace();
		}

		try

		{

			layout = (LinearLayout) activity.findViewById(R.id.layout_ads);

		} catch (Exception e) {
			Log.i("", "err ads check....2" + e);
			e.fillInStackTrace();
		}

		Log.i("", "ads check....2");

		try

		{

			params1 = new LinearLayout.LayoutParams((int) Width,
					LinearLayout.LayoutParams.WRAP_CONTENT);

		} catch (Exception e) {
			Log.i("", "err ads check....3" + e);
			e.printStackTrace();
		}

		try

		{
			Log.i("", "ads check....4");
			// Index 0 places the banner above any views already in layout_ads.
			layout.addView(adView, 0, params1);
			Log.i("", "ads check....5");

		} catch (Exception e) {
			Log.i("", "err ads check....4" + e);
			e.fillInStackTrace();
		}
		try

		{

			AdRequest re = new AdRequest();
			Log.i("", "ads check....6");
			// The request carries a female gender target.
			re.setGender(AdRequest.Gender.FEMALE);
			Log.i("", "ads check....7");
			adView.loadAd(re);
			Log.i("", "ads check....8");

		} catch (Exception e) {
			Log.i("", "err ads check....4" + e);
			e.fillInStackTrace();
		}

	}

}
