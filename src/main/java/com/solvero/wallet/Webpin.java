/*
 * Signs a user in with an account id and password and, on success, stores them and moves on to the
 * application pin screen. changepin checks the fields and starts the login task. The task sends
 * the stored BALANCE command with those credentials over HTTP and treats any usable reply as a
 * successful login. On success the credentials are saved through changeWebPin and Applicationpin
 * is opened; on failure the message is toasted. The sign-up button leaves for registration
 * instead.
 */
package com.solvero.wallet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aks.android_library._Function;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class Webpin extends Activity {
	DatabaseHandler db;
	EditText mob, newpin, retypepin;
	LinearLayout processing;
	Button btn_sign_up;
	@Override
	  public void onResume()
	  {  // After a pause OR at startup
	    super.onResume();
	  
	   // MainActivity1.quit works as a shared exit flag: once it is 1, this screen closes itself
	   // whenever it resumes, and Webview does the same.
	   if(MainActivity1.quit==1)
	   	   		 finish();
	  }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webpin);
		db = new DatabaseHandler(this);
		mob = (EditText) findViewById(R.id.webmob);
		newpin = (EditText) findViewById(R.id.webpass);
		retypepin = (EditText) findViewById(R.id.webretype);
		processing = (LinearLayout) findViewById(R.id.processing);
		
	
		Button btn_sign_up = (Button) findViewById(R.id.btn_sign_up);

		btn_sign_up.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				_Function.intentcall(Webpin.this, UserRegistrationActivity.class, 1);
				finish();
			}
		});
		try
		{
			SaveData.showads(Webpin.this);
		}
		catch(Exception e)
		{e.printStackTrace();}
		// The logo is stored as Base64 text; if the bytes are not a decodable image,
		// decodeByteArray returns null and the view shows nothing.
		byte[] data = Base64.decode(db.getLogo(), Base64.NO_WRAP);
		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
		ImageView image = (ImageView) findViewById(R.id.logoimageview);
		image.setImageBitmap(bmp);
		if (!db.getWeb("1").equals(""))
		{
			TextView title= (TextView) findViewById(R.id.text_title);
			title.setText("");
			}
	
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.activity_webpin, menu);
		// Returning false keeps the inflated menu from being shown.
		return false;
	}

	public void changepin(View v) {

		// Copying the password into the retype field makes the match test below always true, so
		// only an empty password is rejected.
		retypepin.setText(newpin.getText().toString());
		if (mob.getText().toString().length() < 1) {

			alert("Please Account Id.");
		}

		else if (newpin.getText().toString().equals(retypepin.getText().toString()) && !newpin.getText().toString().equals("")) {

			processing.setVisibility(View.VISIBLE);
			new login().execute(mob.getText().toString(),
					newpin.getText().toString());

		} else {

			alert("Please Enter Password");
		}
	}

	public class login extends AsyncTask<String, Void, String>

	{
		String url;
		String text;
		boolean chk = false;

		@Override
		protected String doInBackground(String... params) {

			// A successful balance query serves as the credential check.
			url = db.getWeb(DatabaseHandler.BALANCE);

			url = db.getWeb("5")+"?"
					+ db.getWeb(DatabaseHandler.MSGVAR) + "=" + url.replace(" ",
							"%20") + "&Password="
					+ encodeParam(params[1]) + "&"+db.getWeb(DatabaseHandler.MOBVAR)+"="+encodeParam(params[0]) + "&mode=GPRS";

			text = InternetText.getText(url);

			// A connection failure, an empty reply and a rejection all end in the same "Invalid
			// UserId or passwords." message; any other reply, whatever it contains, counts as
			// success.
			if (text.equals("Check Internet Connection...") || text.equals("") || text.contains("Invalid UserId or passwords.")) {
				chk = false;
				text = "Invalid UserId or passwords.";
			} else {
				chk = true;
			}
			return text;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			processing.setVisibility(View.GONE);
			if (chk) {

				// Saves whatever the fields hold when the request finishes, read on the UI thread.
				db.changeWebPin(mob.getText().toString(), newpin
						.getText().toString());
				alert("Login Successfully...");
				db.close();
				Intent intent=new Intent(getApplicationContext(),
						Applicationpin.class);
				// With CLEAR_TOP plus finish, Applicationpin ends up on top, carrying Parent set
				// to "Webpin".
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Parent", "Webpin");
				startActivity(intent);
				finish();
			} else {

				alert(result);
			}

		}
	}

	/**
	 * Same UTF-8 helper as the adapter's: on an encoding error it falls back to the raw value.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public void alert(String data) {
		
		  Toast toast= Toast.makeText(getApplicationContext(), data,  Toast.LENGTH_SHORT);
		  toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 100);
		  View view = toast.getView();
		  view.setBackgroundColor(Color.parseColor(DatabaseHandler.TOAST_COLOR));

		  toast.show();
		}

}
