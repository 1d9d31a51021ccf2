/*
 * Changes the web password by sending the old and new values over HTTP or by SMS, as the stored
 * settings decide. changepassword checks the form against the stored web pin pair, fills the
 * password template and starts UploadData; its background step sends the request, and
 * onPostExecute shows the outcome and opens Webpin on success. The url and type fields are shared
 * between the form handler and the task. Like the other screens, it finishes on resume when
 * MainActivity1.quit is 1.
 */
package com.solvero.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.aks.android_library._Function;

public class ChangePasswordActivity extends Activity {
	
	DatabaseHandler db;
	String type,url;
	ImageButton img_back;
	TextView text_title,txt_invalid;
	ScrollView scrollView1;
	
	public void onResume() {
		super.onResume();
		if (MainActivity1.quit == 1) {
			finish();
		}
	}

	public void exit(View v) {
		MainActivity1.quit = 1;
		finish();
	}
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_chngpasswd);
		try {
			
			SaveData.showads(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		db = new DatabaseHandler(this);
		
		text_title=(TextView)findViewById(R.id.text_title);
		text_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), MainActivity1.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				finish();
				overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_webpin, menu);
		return false;
	}

	public void changepassword(View view)
	{
		EditText oldpasswd = (EditText) findViewById(R.id.txt_oldpasswd);
		EditText newpin = (EditText) findViewById(R.id.txt_newpasswd);
		EditText retypepin = (EditText) findViewById(R.id.txt_confirmpasswd);
		
		// pins[1] is compared with the old password here; UploadData sends pins[0] as the mobile
		// value.
		String[] pins = db.getWeb_pin();
		
		if (newpin.getText().toString().equals(retypepin.getText().toString()) && !newpin.getText().toString().equals("")) 
    	{
			// The old password must equal pins[1] exactly; a mismatch only shows a toast.
			if(oldpasswd.getText() == null || !oldpasswd.getText().toString().equals(pins[1]))
			{
				alert("Please Enter Correct Old Password");
			}
			else if(oldpasswd.getText() != null && oldpasswd.getText().toString().equals(pins[1]) && newpin.getText().toString().equals(retypepin.getText().toString()))
			{
				// The template under key PASS has #OLDP# and #NEWP# replaced by the old and new
				// passwords; UploadData sends this text as its message.
				url = db.getWeb(DatabaseHandler.PASS).replace("#OLDP#", oldpasswd.getText()+"").replace("#NEWP#", newpin.getText()+"");
		        type = "ChangePassword";
		        UploadData task = new UploadData();
		        task.execute("");
		        Button btn = (Button)findViewById(R.id.btn_proceed);
		        btn.setTag("Please Wait...");
			}
		}
		else
		{
			alert("Retype same password");
		}
	}
	
	/**
	 * Sends the change request off the UI thread; chk is 1 only when a server reply came back,
	 * which decides how onPostExecute reads the result.
	 */
	private class UploadData extends AsyncTask<String, Void, String> {
		Context _c;
		String data;
		int chk = 0;

		@Override
		protected String doInBackground(String... params) {
			_c = ChangePasswordActivity.this;
			String chngData = "";
			String[] pins = db.getWeb_pin();
			// HTTP is used only with a stored mobile value and mode "2"; every other case sends an
			// SMS.
			if (!pins[0].equals("") && db.getMode().equals("2")) {
				// url is overwritten with the full request: the base from key "5", then the
				// URI-encoded message under the MSGVAR name, the Password and the mobile under the
				// MOBVAR name, then mode=GPRS.
				url =   db.getWeb("5")
				+ "?"
				+ db.getWeb(DatabaseHandler.MSGVAR)
				+ "="
				+ Uri.encode(url)
				+ "&Password="
				+ Uri.encode(pins[1])
				+ "&"
				+ db.getWeb(DatabaseHandler.MOBVAR)
				+ "="
				+ Uri.encode(pins[0])
				+ "&mode=GPRS";
				data = InternetText.getText(url);
				// InternetText returns this exact string when it cannot connect; it is replaced
				// with a hint and treated as a local message.
				if ("Check Internet Connection...".equals(data)) {
					data = "Check Internet Connection or Set sms mode...";
					chk = 0;
				} else {
					chk = 1;
				}
				chngData = data;
			} else {
				// The SMS path removes every "MTU " from the message and reports success without
				// waiting for a reply.
				DatabaseHandler.sendSMS(db.getVmn(), url.replaceAll("MTU ", ""));
				chk = 0;
				chngData = ": successfull...";
			}
			return chngData;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(String result) {
			
			// With chk 0 the result is a local message, shown trimmed.
			if (chk == 0) {
				alert(result.trim());				
			}
			else if (type.equalsIgnoreCase("ChangePassword") && result.contains("success"))
			{
				alert("Please Configure Your New Web Pin...");
				_Function.intentcall(ChangePasswordActivity.this, Webpin.class, 2);
				finish();
			} 
			else if (result.trim().equals("Invalid UserId or passwords.")) 
			{
				alert("Invalid UserId or passwords.");
			}
		}
	}
	
	
	public void alert(String message) {
		Toast toast = Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);
		View view = toast.getView();
		view.setBackgroundColor(Color.parseColor(DatabaseHandler.TOAST_COLOR));
		toast.show();
	}

	public void onBackPressed() {
		super.onBackPressed();
		Intent i = new Intent(ChangePasswordActivity.this, MainActivity1.class);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		startActivity(i);
		finish();
		
	}
}
