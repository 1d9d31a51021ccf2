/*
 * Guards the main screen with the app PIN. It shows the stored logo and compares the typed PIN
 * with the stored one. On a match it opens MainActivity1 and closes itself; on a mismatch it shows
 * a toast.
 */
package com.solvero.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

public class Mobisuite extends Activity {

	DatabaseHandler db;
	EditText pin;
	InternetText internetText;
	Boolean Internet = false;
	Dialog checknet;

	/**
	 * Closes this screen on return whenever MainActivity1's static quit flag equals 1.
	 */
	public void onResume() {  
	    super.onResume();
	    if(MainActivity1.quit==1){
			finish();
	    }
	    }  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mobisuite);
		db = new DatabaseHandler(this);
		internetText = new InternetText(getApplicationContext());
		pin = (EditText) findViewById(R.id.pin);
		try {
			SaveData.showads(this);
		} catch (Exception e) {
			Log.i("", "error in ads" + e);
			e.printStackTrace();
		}

		// The stored logo text is Base64 without line wraps; the decoded bytes become the bitmap
		// shown above the PIN field.
		byte[] data = Base64.decode(db.getLogo(), Base64.NO_WRAP);
		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		ImageView image = (ImageView) findViewById(R.id.logoimageview);
		image.setImageBitmap(bmp);
	}

	public void pin(View v) {
		// Exact string match with no trimming, so " 1234" does not match a stored "1234".
		if (pin.getText().toString().equals(db.getApp_pin())) {
			Intent i = new Intent(Mobisuite.this, MainActivity1.class);
			startActivity(i);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_right);
			finish();

		} else {
			alert("Enter correct pin...");
		}

	}

	public void alert(String str) {
		Toast toast = Toast.makeText(getApplicationContext(), str,
				Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
		View view = toast.getView();
		view.setBackgroundColor(Color.parseColor(DatabaseHandler.TOAST_COLOR));
		toast.show();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

		// Closes this screen after the reverse slide animation.
		finish();

	}

}
