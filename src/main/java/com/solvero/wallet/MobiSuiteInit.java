/*
 * Runs the first-time setup screen: when a long code is already stored it forwards straight to a
 * PIN screen, otherwise the user types a lookup code and a download code. Pressing start begins a
 * chain of background fetches steered by the shared chk field. Each finished task saves its reply
 * through DatabaseHandler, sets the next step and starts a fresh task from onPostExecute. A failed
 * or empty reply stops the chain and re-runs the connectivity dialog, and while a fetch runs a
 * loading panel shows animated dots.
 */
package com.solvero.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aks.android_library._Function;

import org.json.JSONArray;

public class MobiSuiteInit extends Activity {
	DatabaseHandler db;
	EditText urlcode,code;
	private RelativeLayout relativeView;
	InternetText internetText;
	Context activity;
	/**
	 * Step selector read by both doInBackground and onPostExecute; each step method sets it just
	 * before starting a task.
	 */
	int chk;
	String url="http://www.google.com";
	Boolean Internet = false;
	/**
	 * Holds the last reply; onPostExecute reads this field instead of its result argument, which
	 * carries the same value.
	 */
	String text;
	Dialog checknet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		db = new DatabaseHandler(this);
		internetText = new InternetText(getApplicationContext());

		// Shows the no-internet dialog first when the device is offline.
		alert1(null);
		activity=this;

		db.getLog();
		String[] value_web_pin = db.getWeb_pin();
		// A stored long code means setup already ran, so the user goes to a PIN screen: Webpin
		// when no web pin is stored yet, otherwise Applicationpin with the Parent extra set.
		if(db.getWeb(DatabaseHandler.LONGCODE) != ""){
			if (value_web_pin[0].equals("")) {
				Intent i = new Intent(activity, Webpin.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_right);
				finish();
			} else {
				Intent i = new Intent(activity, Applicationpin.class);
				i.putExtra("Parent", "MobiSuitInit");
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				finish();
			}
		}
		setContentView(R.layout.activity_mobi_suite_init);
		// Ad failures are only logged, so the setup screen still opens.
		try {
			SaveData.showads(this);
		} catch (Exception e) {
			Log.i("", "error in ads" + e);
			e.printStackTrace();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_mobi_suite_init, menu);
		// Returning false keeps the inflated menu from being shown.
		return false;
	}

	/**
	 * Click handler for start: hides the keyboard, then needs both fields to hold at least two
	 * characters ("ab" passes, "a" fails the length check) before running step -1.
	 */
	public void initstart(View v){
		InputMethodManager imm = (InputMethodManager)getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
		urlcode=(EditText) findViewById(R.id.urlcode);
		code=(EditText) findViewById(R.id.downcode);
		if(urlcode.getText()!=null && urlcode.getText().toString().length()>1 && code.getText().toString().length()>1){	
			chk=-1;
			UploadData task = new UploadData();
			task.execute("");
		}
		else{
			alert( "Enter correct URL & download code..." );
		}
	}
	
	/**
	 * Each step method sets chk and builds a new UploadData, because an AsyncTask instance can be
	 * executed only once.
	 */
	public void initGeturl(){
		chk=0;
		UploadData task = new UploadData();
		task.execute("");
	}
	
	public void initsecond(){		
		chk=1;
		UploadData task = new UploadData();
		task.execute("");	
	}
	
	public void initthird(){		
		chk=2;
		UploadData task = new UploadData();
		task.execute("");	
	}
	
	// Setup steps by chk: -1 web url lookup, 0 xml config, 2 operator types, 1 operators
	private class UploadData extends AsyncTask<String, Void, String>{

		/**
		 * Reveals the loading panel and starts the dot animation before the fetch begins.
		 */
		protected void onPreExecute(){
			relativeView=(RelativeLayout) findViewById(R.id.loadingevent);
			relativeView.setVisibility(View.VISIBLE);
			loading(null);
		}

		protected String doInBackground(String... urls){

			// The lookup step calls the fixed app server with the encoded lookup code; the other
			// steps build on the base URL saved by that lookup and send the encoded download code
			// as un, while the log lines show the values unencoded.
			if(chk==-1){
				url="http://appserver.example/andapp/get_weburl.php?code="+Uri.encode(urlcode.getText().toString());
				Log.i("","get urlcode===http://appserver.example/andapp/get_weburl.php?code="+urlcode.getText().toString());
			}
			else if(chk==0){
				url=db.getUrlCode()+"/getxml.php?un="+Uri.encode(code.getText().toString());
				Log.i("","get xml==="+db.getUrlCode()+"/getxml.php?un="+code.getText().toString());
			}
			else if(chk==1){
				url=db.getUrlCode()+"/get_operators.php?un="+Uri.encode(code.getText().toString());
				Log.i("","get operator==="+url);
			}
			else{
				Log.i("","get op_type==="+db.getUrlCode()+"/get_op_types.php?un="+code.getText().toString());
				url=db.getUrlCode()+"/get_op_types.php?un="+Uri.encode(code.getText().toString());
			}
			
			text=InternetText.getText(url);
			return text;
		}


		protected void onPostExecute(String result){

			// A reply counts as failed when it is the no-connection message, empty, or contains
			// the no-data marker; then the connectivity dialog is re-run and the loading panel
			// hidden.
			if(!text.equals("Check Internet Connection...") && !text.equals("") && !text.contains("NO DATA FUOUND")){

				if(chk==-1){
					String status="";
					String url="";
					String msg="";
					JSONArray json = null;
					Log.i("","text=="+text);
					// Each field is read in its own try so a missing one stays empty; if the reply
					// is not a JSON array, json stays null, every read throws and is caught, and
					// status lands in the last branch, which shows the raw reply.
					try {
						json = new JSONArray(text);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					try {
						status=json.getJSONObject(0).getString("status");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						msg=json.getJSONObject(0).getString("msg");
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						url=json.getJSONObject(0).getString("url");
					} catch (Exception e) {
						e.printStackTrace();
					}

					if(status.equalsIgnoreCase("false")){
						_Function.showAlert(MobiSuiteInit.this,  getApplicationContext().getResources().getString(R.string.app_name), msg);
						relativeView.setVisibility(View.GONE);
					}
					else if(status.equalsIgnoreCase("true")){
						// The returned base URL must be stored before step 0, since step 0 builds
						// its address from db.getUrlCode().
						db.setURLCode(url);
						chk=0;
						initGeturl();
					}
					else{
						_Function.showAlert(MobiSuiteInit.this,  getApplicationContext().getResources().getString(R.string.app_name), text);
						relativeView.setVisibility(View.GONE);
					}
				}else if(chk==0){
					// Each save leads to the next step: 0 stores the config and moves to 2, 2
					// stores the types and moves to 1, and 1 stores the operators and opens
					// Webpin, ending the chain.
					db.setInit(text);
					chk=2;
					initthird();
				}
				else if(chk==1){
					db.setInit2(text);
					Intent i = new Intent(activity, Webpin.class);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
					finish();
				}
				else{
					db.setInit3(text);
					chk=1;
					initsecond();	
				}
			}
			else{
				alert1(null);
				relativeView.setVisibility(View.GONE);
			}
		}

	}

	private void loading(View v) {
		// The loop adds 100 to splashTime per 50 ms sleep, so it runs 20 times, about one second;
		// counts 0 to 400 show one dot, 500 to 900 two dots and 1500 to 1900 three dots.
		Thread splashTimer = new Thread() {
			public void run() {
				int splashTime=0;
				try {
					while (splashTime < 2000) {
						sleep(50);
						if(splashTime>=0 && splashTime<500){
							setText("Loading.");
						}
						else if(splashTime>=500 && splashTime<1000){
							setText("Loading..");
						}
						else if(splashTime>=1500){
							setText("Loading...");
						}
						splashTime+=100;
					}
				}
				catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		splashTimer.start();
	}

	/**
	 * The label change is posted to the UI thread because loading calls this from its background
	 * thread.
	 */
	private void setText(final CharSequence text) {
		runOnUiThread(new Runnable() {
			public void run() {
				((TextView) findViewById(R.id.loadingeventtext)).setText(text);
			}
		});
	}

	/**
	 * Short toast near the top of the screen, tinted with TOAST_COLOR.
	 */
	public void alert(String str) {
		Toast toast = Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
		View view = toast.getView();
		view.setBackgroundColor(Color.parseColor(DatabaseHandler.TOAST_COLOR));
		toast.show();
	}
	
	/**
	 * Checks connectivity and shows a dialog only when offline; the dialog is built on the first
	 * call and reused on later ones.
	 */
	public void alert1(View v) {

		Internet = internetText.isConnectingToInternet();

		if (checknet == null) {
			checknet = new Dialog(this);
			Log.i("", "I'm in post of pay2");
			checknet.requestWindowFeature(Window.FEATURE_NO_TITLE);
			checknet.setContentView(R.layout.dialog_anypayamount);
			checknet.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			checknet.setCancelable(true);
		}
		if (Internet == false) {

			Button btn_proceed = (Button) checknet
					.findViewById(R.id.btn_proceed);
			Button btn_close = (Button) checknet.findViewById(R.id.btn_close);
			ImageView img_operator = (ImageView) checknet
					.findViewById(R.id.img_operator);
			TextView lbl_start = (TextView) checknet
					.findViewById(R.id.lbl_start);

			TextView lbl_confire = (TextView) checknet
					.findViewById(R.id.lbl_confire);
			btn_close.setVisibility(View.GONE);
			img_operator.setVisibility(View.GONE);
			btn_proceed.setText("Retry");
			lbl_start.setText("No Internet Connection");
			lbl_confire.setText("Sorry,Your device not connected to Internet. Please reconnect and try again");

			// Retry dismisses the dialog and calls alert1 again, so it reappears until a
			// connection is found.
			btn_proceed.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					checknet.dismiss();
					alert1(null);
				}
			});

			checknet.show();
			// Touching outside no longer closes the dialog, though setCancelable(true) still lets
			// back dismiss it.
			checknet.setCanceledOnTouchOutside(false);

		}
	}
	
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		// Ends the whole process after the back transition, not just this activity.
		System.exit(0);
	}
	
	
}
