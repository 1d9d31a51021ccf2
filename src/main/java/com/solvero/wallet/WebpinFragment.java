/*
 * Runs the same id-and-password login as a fragment inside the main container, titled for logging
 * in with a different id. Its button checks that both fields are filled, starts the login task and
 * hides the keyboard. The task sends the BALANCE command with the credentials and counts any
 * usable reply as success. On success the credentials are stored with changeWebPin, the database
 * is closed and the container is replaced with a new home fragment; otherwise the failure text is
 * toasted.
 */
package com.solvero.wallet;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressLint("NewApi")
public class WebpinFragment extends Fragment {
	View rootView;
	DatabaseHandler db;
	EditText mob, newpin, retypepin;
	LinearLayout processing;
	
	Button Login;

	/**
	 * Records this screen in the static currentScreen on every construction, including when the
	 * framework recreates the fragment through this no-argument constructor.
	 */
	public WebpinFragment() {
		MainActivity1Fragment.currentScreen = "webpinFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_webpin, container, false);
		db = new DatabaseHandler(getActivity());
		processing = (LinearLayout) rootView.findViewById(R.id.processing);

		ImageView window_back = (ImageView) rootView
				.findViewById(R.id.window_back);
		TextView window_name = (TextView) rootView
				.findViewById(R.id.window_name);
		ImageView window_icon = (ImageView) rootView
				.findViewById(R.id.window_icon);
		// Fills the shared header views with this screen's back image, icon and title.
		window_back.setBackgroundResource(R.drawable.window_back2);
		window_icon.setBackgroundResource(R.drawable.webpin);
		window_name.setText("Login With Different Id");
        try
          {SaveData.showads(getActivity());
           }
       catch(Exception e)
       {e.printStackTrace();}

		mob = (EditText) rootView.findViewById(R.id.webmob);
		newpin = (EditText) rootView.findViewById(R.id.webpass);
		retypepin = (EditText) rootView.findViewById(R.id.webretype);


		Login = (Button) rootView.findViewById(R.id.btn_login);

		Login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Copies the password into the retype field; the check below looks only for empty
				// fields, so the two never need to match.
				retypepin.setText(newpin.getText().toString());
				if (mob.getText().toString().equals("")
						|| newpin.getText().toString().equals("")) {

					alert("Please fill all fields");
				} else {
					processing.setVisibility(View.VISIBLE);
					new login().execute(
							mob.getText().toString(),
							newpin.getText().toString());
					
					// The keyboard is hidden after the task has started, using the button's window
					// token.
					InputMethodManager imm = (InputMethodManager) getActivity()
							   .getSystemService(Context.INPUT_METHOD_SERVICE);
										imm.hideSoftInputFromWindow(
										Login.getApplicationWindowToken(),
										0);
				}
			}
		});

		return rootView;
	}

	

	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	public void alert(String data) {

		Toast toast = Toast
				.makeText(getActivity(), data, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
		View view = toast.getView();
		view.setBackgroundColor(Color.parseColor(DatabaseHandler.TOAST_COLOR));
		toast.show();
	}


	public class login extends AsyncTask<String, Void, String>

	{
		String url;
		String text;
		boolean chk = false;

		@Override
		protected String doInBackground(String... params) {

			url = db.getWeb(DatabaseHandler.BALANCE);

			// Builds base ? MSGVAR=command&Password=...&MOBVAR=...&mode=GPRS, with spaces in the
			// command turned into %20 and both credentials UTF-8 encoded.
			url = db.getWeb("5")+"?"
					+ db.getWeb(DatabaseHandler.MSGVAR) + "=" + url.replace(" ",
							"%20") + "&Password="
					+ encodeParam(params[1]) + "&"+db.getWeb(DatabaseHandler.MOBVAR)+"="+encodeParam(params[0]) + "&mode=GPRS";

			text = InternetText.getText(url);

			// A reply equal to the connection message, an empty reply or one containing the
			// rejection text fails with one fixed message; anything else succeeds.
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

				// Stores the field values as read once the request has finished.
				db.changeWebPin(mob.getText().toString(), newpin
						.getText().toString());
				alert("Web Pin saved!!!");
				db.close();
				// Puts a new home fragment in frame_container; without addToBackStack, Back does
				// not return here, and commit takes effect asynchronously.
				getFragmentManager()
				.beginTransaction()
				.replace(R.id.frame_container,
						new MainActivity1Fragment("home")).commit();
			} else {

				alert(result);
			}

		}
	}

}
