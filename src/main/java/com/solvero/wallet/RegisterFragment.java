/*
 * Registers a new user under the stored sponsor id: it fills a plan spinner from the local
 * database, shows the sponsor id read-only, and drives the flow from the proceed button's label.
 * On confirm, it fills a stored request template with the chosen plan code and the typed mobile
 * number. query then hands that text to UploadData through the shared url and type fields.
 * UploadData sends it over HTTP when an id is stored and mode is "2", otherwise as an SMS. While
 * it runs, a looping wave animation plays; onPostExecute stops it, restores the form and shows the
 * result as a toast or in the confirmation text.
 */
package com.solvero.wallet;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("NewApi")
public class RegisterFragment extends Fragment {
	/**
	 * spon shows element 0 of db.getWeb_pin(), the same value the background task sends as the
	 * mobile parameter in HTTP mode.
	 */
	EditText spon, mobile;
	/**
	 * Written by query and read by UploadData on its worker thread; in HTTP mode doInBackground
	 * overwrites url with the full request address.
	 */
	String url, type;
	DatabaseHandler db;
	Button btn_proceed;
	View rootView;
	LinearLayout layout_recharge_processing;
	ScrollView scrollView1;
	Spinner spinner;

	/**
	 * Creating an instance sets the shared static currentScreen marker at once, before any view
	 * exists.
	 */
	public RegisterFragment() {

		MainActivity1Fragment.currentScreen = "registerFragment";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_register, container,
				false);

		// Adds a banner to the host activity's layout_ads container.
		SaveData.showads(getActivity());

		db = new DatabaseHandler(getActivity());
		ImageView window_back = (ImageView) rootView
				.findViewById(R.id.window_back);
		TextView window_name = (TextView) rootView
				.findViewById(R.id.window_name);
		ImageView window_icon = (ImageView) rootView
				.findViewById(R.id.window_icon);

		window_back.setBackgroundResource(R.drawable.window_back2);
		window_icon.setBackgroundResource(R.drawable.registration);
		window_name.setText("New User Registration");
		// These three views are the targets of waveAnimation, so they must be looked up before
		// that method runs.
		hangoutTvOne = (TextView) rootView.findViewById(R.id.hangoutTvOne);
		hangoutTvTwo = (TextView) rootView.findViewById(R.id.hangoutTvTwo);
		hangoutTvThree = (TextView) rootView.findViewById(R.id.hangoutTvThree);
		spinner = (Spinner) rootView.findViewById(R.id.regspinner);
		// Spinner items are plan names; the confirm branch maps the selected name back to a plan
		// code with getPlanCodeByName.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item,
				db.getPlanName());
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);

		layout_recharge_processing = (LinearLayout) rootView
				.findViewById(R.id.layout_recharge_processing);
		scrollView1 = (ScrollView) rootView.findViewById(R.id.scrollView1);
		btn_proceed = (Button) rootView.findViewById(R.id.btn_proceed);
		btn_proceed.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button label is the state: "Register" opens the confirmation text, "Register
				// Confirm" sends the request, and any other label goes home.
				if (btn_proceed.getText().toString().equals("Register")) {
					EditText regmobileno = (EditText) rootView.findViewById(R.id.regmobileno);
					// An empty mobile number leaves the label as "Register", so the tap does
					// nothing; no other check is made here.
					if (regmobileno.getText().toString().length() > 0) {
						rootView.findViewById(R.id.loadingeventconfirm)
								.setVisibility(View.VISIBLE);
						rootView.findViewById(R.id.loadingevent2)
								.setVisibility(View.GONE);
						((TextView) rootView.findViewById(R.id.txt_confirm))
								.setText("Add Ner User: "+((EditText) rootView.findViewById(R.id.regmobileno))
										.getText().toString());
						btn_proceed.setText("Register Confirm");
					}
				} else if (btn_proceed.getText().toString()
						.equals("Register Confirm")) {

					String plancode=db.getPlanCodeByName(spinner.getSelectedItem().toString());
					// The template's #PLANCODE# and #USERID# markers are replaced. For example,
					// template "REG #PLANCODE# #USERID#" with plan code P1 and mobile 9876543210
					// gives "REG P1 9876543210".
					query("Registration", db.getWeb(DatabaseHandler.REGISTER).replace("#PLANCODE#", plancode)
							.replace("#USERID#",
									((EditText) rootView.findViewById(R.id.regmobileno))
											.getText().toString()));
					// The form stays hidden until UploadData.onPostExecute makes it visible again.
					layout_recharge_processing.setVisibility(View.VISIBLE);
					scrollView1.setVisibility(View.GONE);
					waveAnimation();
					// The label changes before the task finishes, so the next tap goes home
					// whatever the result.
					btn_proceed.setText("Back To Home");
				} else {
					MainActivity1Fragment fragment = new MainActivity1Fragment(
							"home");
					FragmentManager fragmentManager = getActivity()
							.getFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager
							.beginTransaction();
					fragmentTransaction.replace(R.id.frame_container, fragment);
					// Adding to the back stack lets Back return to this fragment.
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();

				}
			}
		});
		String s[] = db.getWeb_pin();
		spon = (EditText) rootView.findViewById(R.id.sponserid);
		spon.setText(s[0]);

		// Clearing the key listener and the focus and click flags makes the field display-only.
		spon.setKeyListener(null);
		spon.setFocusable(false);
		spon.setFocusableInTouchMode(false);
		spon.setClickable(false);

		return rootView;
	}

	/**
	 * Does the same send-and-animate steps as the "Register Confirm" branch but leaves the button
	 * label unchanged.
	 */
	public void register(View v) {

		String plancode=db.getPlanCodeByName(spinner.getSelectedItem().toString());
		query("Registration", db.getWeb(DatabaseHandler.REGISTER).replace("#PLANCODE#", plancode)
				.replace("#USERID#",
						((EditText) rootView.findViewById(R.id.regmobileno))
								.getText().toString()));
		layout_recharge_processing.setVisibility(View.VISIBLE);
		scrollView1.setVisibility(View.GONE);

		waveAnimation();

	}

	/**
	 * Returns "" at once; the real result arrives in UploadData.onPostExecute. Because url and
	 * type are shared fields, a second call before a running task reads them replaces the first
	 * request.
	 */
	public String query(String type, String url) {

		this.type = type;
		this.url = url;
		UploadData task = new UploadData();
		task.execute("");

		return "";
	}

	/**
	 * chk records the source of the result: 1 for a server reply, 0 for a local message, and
	 * onPostExecute branches on it.
	 */
	private class UploadData extends AsyncTask<String, Void, String> {
		String data;
		Context context;
		int chk = 0;

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... urls) {
			context = getActivity();

			String s[] = db.getWeb_pin();
			// HTTP is used only when a stored id exists and the mode is "2"; every other case
			// sends an SMS.
			if (!s[0].equals("") && db.getMode().equals("2")) {
				// Only spaces in the message are escaped, as %20, while password and id go through
				// Uri.encode. For example, "REG P1 9876543210" becomes "REG%20P1%209876543210"
				// after the MSGVAR name, followed by &Password=, the MOBVAR id and &mode=GPRS.
				url = db.getWeb("5") + "?" + db.getWeb(DatabaseHandler.MSGVAR) + "="
						+ url.replace(" ", "%20") + "&Password=" + Uri.encode(s[1]) + "&"
						+ db.getWeb(DatabaseHandler.MOBVAR) + "=" + Uri.encode(s[0]) + "&mode=GPRS";
				// The password is masked before the URL is logged
				String logUrl = url.replace("&Password=" + Uri.encode(s[1]), "&Password=****");
				Log.i("", "check my url in send===" + logUrl);
				Log.d("chk", logUrl);
				data = InternetText.getText(url);
				// Only this exact marker result counts as a failure; it becomes a hint to try SMS
				// mode, and chk 0 sends it to a toast.
				if (data == "Check Internet Connection...") {
					data = "Check Internet Connection or Set sms mode...";
					chk = 0;
				} else {
					chk=1;
				}

				Log.d("data", data);
			} else {
				// Every "MTU " occurrence is removed before sending to the number from getVmn. No
				// reply is read, so a fixed success text is returned.
				Log.i("", "check url in case of msg==" + db.getVmn() + "----"
						+ url.replaceAll("MTU ", ""));
				DatabaseHandler.sendSMS(db.getVmn(), url.replaceAll("MTU ", ""));
				Log.d("chk", url.replaceAll("MTU ", ""));
				chk = 0;
				data = ": successfull...";
			}
			return data;

		}

		@Override
		protected void onPostExecute(String result) {
			// The animators exist only after waveAnimation has run; cancelling and dropping
			// listeners stops the endless repeat.
			if (waveOneAnimator != null && waveTwoAnimator != null
					&& waveThreeAnimator != null) {
				waveOneAnimator.cancel();
				waveOneAnimator.removeAllListeners();
				waveTwoAnimator.cancel();
				waveTwoAnimator.removeAllListeners();
				waveThreeAnimator.cancel();
				waveThreeAnimator.removeAllListeners();
			}
			layout_recharge_processing.setVisibility(View.GONE);
			scrollView1.setVisibility(View.VISIBLE);
			// Local results always go to a toast. Among server replies, the three known error
			// texts also go to a toast, and any other reply replaces the confirmation text.
			if (chk == 0) {
				alert(result.trim());
			} else {
				if (result.trim().equals("Invalid UserId or passwords.")) {
					alert("Invalid UserId or passwords.");
				} else if (result.trim().equals(
						"Please enter correct mobile number.")
						|| result.trim().equals(
								"Mobile Number already exist.")) {
					alert(result.trim());
				} else {
					((TextView) rootView.findViewById(R.id.txt_confirm))
							.setText(result.trim());
				}
			}
		}

	}

	private ObjectAnimator waveOneAnimator;
	private ObjectAnimator waveTwoAnimator;
	private ObjectAnimator waveThreeAnimator;
	private AnimatorSet animatorSet1;

	private TextView hangoutTvOne;
	private TextView hangoutTvTwo;
	private TextView hangoutTvThree;

	/**
	 * Each text moves 40 px up and back (translationY to -40, reversing, repeating without end) in
	 * 300 ms. Start delays of 0, 100 and 200 ms make them rise one after another, and X stays at
	 * 0. It runs until onPostExecute cancels it.
	 */
	public void waveAnimation() {
		// -------Wave Animation Start

		PropertyValuesHolder tvOne_Y = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_Y, -40);
		PropertyValuesHolder tvOne_X = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_X, 0);
		waveOneAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvOne,
				tvOne_X, tvOne_Y);
		waveOneAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		waveOneAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		waveOneAnimator.setDuration(300);
		waveOneAnimator.start();

		PropertyValuesHolder tvTwo_Y = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_Y, -40);
		PropertyValuesHolder tvTwo_X = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_X, 0);
		waveTwoAnimator = ObjectAnimator.ofPropertyValuesHolder(hangoutTvTwo,
				tvTwo_X, tvTwo_Y);
		waveTwoAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		waveTwoAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		waveTwoAnimator.setDuration(300);
		waveTwoAnimator.setStartDelay(100);
		waveTwoAnimator.start();

		PropertyValuesHolder tvThree_Y = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_Y, -40);
		PropertyValuesHolder tvThree_X = PropertyValuesHolder.ofFloat(
				View.TRANSLATION_X, 0);
		waveThreeAnimator = ObjectAnimator.ofPropertyValuesHolder(
				hangoutTvThree, tvThree_X, tvThree_Y);
		waveThreeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		waveThreeAnimator.setRepeatMode(ObjectAnimator.REVERSE);
		waveThreeAnimator.setDuration(300);
		waveThreeAnimator.setStartDelay(200);
		waveThreeAnimator.start();

		// -------Wave Animation End

	}

	// Shows a red toast near the top of the screen
	public void alert(String str) {

		Toast toast = Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT);
		// The toast is centred horizontally and shifted 100 px down from the top edge.
		toast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 100);

		View view = toast.getView();
		// Color.parseColor throws IllegalArgumentException if TOAST_COLOR is not a valid colour
		// string.
		view.setBackgroundColor(Color.parseColor(DatabaseHandler.TOAST_COLOR));
		toast.show();

	}

}
