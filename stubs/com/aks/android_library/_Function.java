// Stand-in for the _Function helper of com.aks.android_library, which can't be had here:
// only the members that the app calls.
package com.aks.android_library;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;

public class _Function {
	// The OK button of the last alert, so that a caller can give it a click of its own
	public static Button btn_ok;

	public static void showAlert(Activity activity, String title, String message) {
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title)
				.setMessage(message).setPositiveButton("OK", null).create();
		dialog.show();
		btn_ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
	}

	// transition 1 slides the new screen in, any other fades it in
	public static void intentcall(Activity activity, Class<?> target, int transition) {
		activity.startActivity(new Intent(activity, target));
		if (transition == 1) {
			activity.overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		} else {
			activity.overridePendingTransition(android.R.anim.fade_in,
					android.R.anim.fade_out);
		}
	}
}
