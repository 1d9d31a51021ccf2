/*
 * Array adapter that shows each string, trimmed, in the textView of the coustom_list layout.
 */
package com.solvero.wallet;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class CoustomListAdaptor extends ArrayAdapter {
	String[] data;
	Context context;

	public CoustomListAdaptor(Activity context,String[] s) {
		super(context, R.layout.coustom_list, s);
		this.data = s;
		this.context = context;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater myView = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Every call inflates a new row, because convertView is not reused.
		View single_row = myView
				.inflate(R.layout.coustom_list, null, true);
		TextView textView = (TextView) single_row.findViewById(R.id.textView);
		textView.setText(data[position].trim());

		return single_row;
	}
}
