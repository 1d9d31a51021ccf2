/*
 * Lets the user set or change the app pin kept by DatabaseHandler, and adjusts the screen by the
 * "Parent" string extra the caller passes. onCreate loads the logo and views, then branches on
 * that extra: "Webpin" hides the old-pin field, "MobiSuitInit" skips to Mobisuite when a pin
 * already exists, and "MainActivity1" makes it a change-pin form with a title link back. The
 * static MainActivity1.quit flag lets exit close this screen and every other screen that checks
 * the flag on resume.
 */
package com.solvero.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class Applicationpin extends Activity {
	EditText oldpin, newpin, retypepin;
	DatabaseHandler db;
	String parent;

	TextView textapppin,txt_skip;

	/**
	 * Finishes on resume once exit on any screen has set the shared quit flag to 1, so the stack
	 * unwinds one screen at a time.
	 */
	public void onResume() {
		super.onResume();
		if (MainActivity1.quit == 1) {
			finish();
		}
	}

	/**
	 * Sets the shared flag before finishing, so each screen below finishes as it resumes.
	 */
	public void exit(View v) {
		MainActivity1.quit = 1;
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_applicationpin);
		
		try {
			SaveData.showads(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

    	// Logo Image
		db = new DatabaseHandler(this);
		oldpin = (EditText) findViewById(R.id.oldpin);
		newpin = (EditText) findViewById(R.id.newpin);
		retypepin = (EditText) findViewById(R.id.retypepin);

		// The stored logo is Base64 text without line wraps; decodeByteArray returns null for
		// bytes that are not an image, which leaves the view blank.
		byte[] logobyt = Base64.decode(db.getLogo(),
				Base64.NO_WRAP);
		Bitmap bmp = BitmapFactory.decodeByteArray(logobyt, 0, logobyt.length);
		ImageView image = (ImageView) findViewById(R.id.logoimageview);
		image.setImageBitmap(bmp);
		// A non-empty web value under key "1" blanks the title text.
		if (!db.getWeb("1").equals("")) {
			TextView text_title = (TextView) findViewById(R.id.text_title);
			text_title.setText("");
		}

		textapppin = (TextView) findViewById(R.id.textapppin);
		txt_skip=(TextView)findViewById(R.id.txt_skip);
		
		// Skip opens Mobisuite without saving a pin.
		txt_skip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), Mobisuite.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				finish();
			}
		});

		Intent in = getIntent();
		// The extra must be present, because each branch calls equals on it; an unknown value
		// keeps the default layout.
		parent = in.getStringExtra("Parent");
		if (parent.equals("Webpin")) {
			oldpin.setVisibility(View.GONE);

			// While the stored pin is still "1234", the hidden old-pin field is prefilled with it
			// so changepin's old-pin check passes.
			if (db.getApp_pin().equals("1234")) {
				textapppin.setText("CHOOSE PIN");
				oldpin.setText("1234");
			}
		} else if (parent.equals("MobiSuitInit")) {
			// Any non-empty stored pin hands off to Mobisuite and finishes while still in
			// onCreate.
			if (!db.getApp_pin().equals("")) {
				Intent i = new Intent(this, Mobisuite.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				finish();
			}
		} else if (parent.equals("MainActivity1")) {
			textapppin.setText("CHANGE APP PIN");
			txt_skip.setVisibility(View.GONE);
			TextView text_title = (TextView) findViewById(R.id.text_title);
			text_title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(getApplicationContext(),
							MainActivity1.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					finish();
					overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
				}
			});
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_applicationpin, menu);
		// Returning false stops the inflated menu from being shown.
		return false;
	}

	public void changepin(View v) {
		// The new pin must equal the retyped one and have at least 4 characters: "12"/"12" fails,
		// while "5678"/"5678" goes on to the old-pin check.
		if (newpin.getText().toString().equals(retypepin.getText().toString())
				&& !newpin.getText().toString().equals("")
				&& newpin.getText().toString().length() >= 4) {

			if (!oldpin.getText().toString().equals(db.getApp_pin())) {
				alert("Wrong Old Pin");
			} else {
				db.changeApp_pin(newpin.getText().toString());
				 alert("Pin Saved!!!");
					Intent i = new Intent(this, Mobisuite.class);
					startActivity(i);
					db.close();
					finish();
			}
		} else
			alert("Retype password and Minimum 4 characters");
	}

	public void alert(String message) {
		Toast toast = Toast.makeText(getApplicationContext(), message,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
		View view = toast.getView();
		view.setBackgroundColor(Color.parseColor(DatabaseHandler.TOAST_COLOR));
		toast.show();
	}

	@Override
	public void onBackPressed() {
		// Back only navigates when the screen was opened from MainActivity1; for other parents the
		// press does nothing, because super is never called.
		if(parent.equals("MainActivity1"))
		{
			startActivity(new Intent(this,MainActivity1.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			finish();
		}
	}

}
