// Stand-in for the _SpnAdapter spinner adapter of com.aks.android_library, which can't be had here.
package com.aks.android_library;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class _SpnAdapter extends ArrayAdapter<CharSequence> {

	public _SpnAdapter(Activity activity, ArrayList<CharSequence> items) {
		super(activity, android.R.layout.simple_spinner_item, items);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
