/*
 * Fragment form for changing the app pin inside the main screen; the constructor records
 * "changeapppin" as MainActivity1Fragment's current screen. onCreateView sets the window header,
 * loads ads, opens DatabaseHandler and wires the proceed button, which runs changepin and then
 * hides the soft keyboard. changepin applies the same checks as the Activity version and, on
 * success, opens Mobisuite and finishes the host activity.
 */
package com.solvero.wallet;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("NewApi")
public class ApplicationpinFragment extends Fragment {
	public ApplicationpinFragment() {
		MainActivity1Fragment.currentScreen="changeapppin";
	}
	

	EditText oldpin, newpin, retypepin;
	DatabaseHandler db;
	String parent;
	TextView textapppin;
	TextView txt_skip;
	View rootView;

	// Button
	Button btn_proceed;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_applicationpin, container,
				false);

		// Change Window Name
		ImageView window_back = (ImageView)rootView.findViewById(R.id.window_back); 
		TextView window_name = (TextView)rootView.findViewById(R.id.window_name); 
		ImageView window_icon = (ImageView)rootView.findViewById(R.id.window_icon);
		window_back.setBackgroundResource(R.drawable.window_changeapppin);
		window_icon.setBackgroundResource(R.drawable.app_pin);
		window_name.setText("Change App Pin");

		try {
			// Ads are best-effort; any exception is printed and the view is still built.
			SaveData.showads(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}

		db = new DatabaseHandler(getActivity());
		
		btn_proceed = (Button)rootView.findViewById(R.id.btn_proceed);
		btn_proceed.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) 
			{
				// changepin ignores its View argument, so null is passed.
				changepin(null);
				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				// The keyboard is hidden whether the save succeeded or not.
				imm.hideSoftInputFromWindow(btn_proceed.getApplicationWindowToken(), 0);
			}
		});

		// These fields are bound before the view is returned, so they are set before any click can
		// reach changepin.
		oldpin = (EditText) rootView.findViewById(R.id.oldpin);
		newpin =(EditText) rootView.findViewById(R.id.newpin);
		retypepin =(EditText) rootView.findViewById(R.id.retypepin);

		return rootView;
	}
	
	public void changepin(View v)
	{
		// Requires matching new and retyped pins of at least 4 characters before the old pin is
		// compared with the stored one.
		if (newpin.getText().toString().equals(retypepin.getText().toString())
				&& !newpin.getText().toString().equals("")
				&& newpin.getText().toString().length() >= 4) 
		{
			if (!oldpin.getText().toString().equals(db.getApp_pin()))
			{
				alert("Wrong Old Pin");
			} 
			else 
			{
				// After saving, the database is closed and the host activity finished, so this
				// fragment is not used again.
				db.changeApp_pin(newpin.getText().toString());
				alert("Pin Saved!!!");
				Intent i = new Intent(getActivity(), Mobisuite.class);
				startActivity(i);
				db.close();
				getActivity().finish();
			}
		} else
			alert("Retype password and Minimum 4 characters");
	}

	public void alert(String message) {
		Toast toast = Toast.makeText(getActivity(), message,
				Toast.LENGTH_SHORT);
		// The toast sits at top centre, 100 pixels down, tinted with the shared toast colour.
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
		View view = toast.getView();
		view.setBackgroundColor(Color.parseColor(DatabaseHandler.TOAST_COLOR));
		toast.show();
	}




}
