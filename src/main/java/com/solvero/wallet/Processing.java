/*
 * Sends one request, whose text arrives in the url extra, and shows what comes back. It uses an
 * HTTP GET when a mobile number is stored and mode is "2", otherwise an SMS to the stored number.
 * The background task picks the channel and returns the text to display. onPostExecute lists
 * comma-separated replies for the Orders type and shows any other reply as plain text.
 */
package com.solvero.wallet;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

public class Processing extends Activity {
	Context activity;
	DatabaseHandler db;
	/**
	 * Static, so it is shared across instances; reset to 0 on each create and set to 1 only when
	 * an HTTP reply arrives.
	 */
	static int chk;
	TextView txt_processing;
	String type;
	String url;
	String data;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_processing);
		db=new DatabaseHandler(this);
		Bundle extras = getIntent().getExtras();
		activity=this;
		chk=0;
		// Without extras nothing is sent and the screen stays empty.
		if(extras != null){
			type=extras.getString("type");
			url=extras.getString("url");
			UploadData task = new UploadData();
			task.execute("");
			
		}
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_processing, menu);
		return true;
	}

	private class UploadData extends AsyncTask<String, Void, String >{
		String res;
		String[] s;
		ListView last_orders;
		ProgressBar progressbar;
		TextView txt_Result;
		ArrayAdapter<String> adapter;
		Context context;
		protected void onPreExecute(){
		}
		@Override
		protected String doInBackground(String... params) {
			context = activity;
			String text = "";
			final String[] pins = db.getWeb_pin();
			// GPRS mode sends the request over HTTP, otherwise it goes out as SMS
			if(!pins[0].equals("") && db.getMode().equals("2")){
				// The address is built from stored values: the base URL under key "5", the MSGVAR
				// parameter carrying the text with only spaces turned to %20, the encoded password
				// from pins[1] and the MOBVAR parameter with pins[0]; for example, "BAL 12" is
				// sent as BAL%2012.
				url=db.getWeb("5")+"?"+db.getWeb(DatabaseHandler.MSGVAR)+"="+url.replace(" ", "%20")+"&Password="+Uri.encode(pins[1])+"&"+db.getWeb(DatabaseHandler.MOBVAR)+"="+Uri.encode(pins[0])+"&mode=GPRS";
				data=InternetText.getText(url);
				// The no-connection reply is swapped for a hint naming the type; any other reply
				// is shown as returned.
				if(data=="Check Internet Connection..."){
					data=type+": Check Internet Connection or Set sms mode...";
					chk=0;
				}else{
					chk=1;
				}
				Log.d("data", data);
				text = data;

				}
			else{
				Log.i("","check url in case of msg=="+db.getVmn()+"----"
						+""+url.replaceAll("MTU ", ""));
				// replaceAll removes every "MTU " in the text, so "MTU BAL" is texted as "BAL",
				// and the result is reported as successful without waiting for a reply.
				DatabaseHandler.sendSMS(db.getVmn(), url.replaceAll("MTU ", ""));
				Log.d("chk", url.replaceAll("MTU ", ""));
				chk=0;
				text = type+": successfull...";
			}

			return text;
		}
		@Override
		protected void onPostExecute(String result) {
			Log.d("asfdasdfadsf",type);
			txt_Result=(TextView)findViewById(R.id.txt_Result);
			last_orders=(ListView)findViewById(R.id.last_orders);

			res = result;
			// For Orders the reply is trimmed and split on commas into one row each, so "A1,B2"
			// shows two rows; other types show the trimmed reply in the text view.
			if (type.equalsIgnoreCase("Orders")) {
				s=result.trim().split(",");
				last_orders.setVisibility(View.VISIBLE);
				txt_Result.setVisibility(View.GONE);

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(Processing.this, android.R.layout.simple_list_item_1, s);
				for(int i=0;i<s.length;i++){
					Log.d(""+i,s[i]);
				}
				
				last_orders.setAdapter(adapter);
				
			}
			
			else {

				last_orders.setVisibility(View.GONE);
				txt_Result.setVisibility(View.VISIBLE);
				txt_Result.setText(result.trim());
			}

			if (progressbar != null) {
				progressbar.setVisibility(View.GONE);
			}

		}
		public void alert(String str) {
			Toast toast = Toast.makeText(context, str,
					Toast.LENGTH_SHORT);
			toast.show();
		}

	}

}
