/*
 * Binds wallet statement rows to a list and lets the user raise a refund complaint for any
 * transaction. Each row is a list of strings read by fixed index. getView fills a cached
 * ViewHolder from it and wires the row's button to start the refund task with that row's
 * transaction id. The task shows a progress dialog held in the adapter's pd field. It sends the
 * complaint either as an HTTP query built from stored settings and credentials or as an SMS, then
 * toasts the resulting message and dismisses the dialog.
 */
package com.solvero.wallet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WalletStatementAdapter extends BaseAdapter{
	View row;
	private static LayoutInflater inflater=null;
	private ArrayList<ArrayList<String>> _walletstatement;
	private Activity activity;
	DatabaseHandler db;
	ProgressDialog pd;
	public WalletStatementAdapter (
			Activity activity,
			ArrayList<ArrayList<String>> walletstatement
			) {
			super();
			this.activity = activity;
			// Stores the caller's list itself, so later changes to it appear once the adapter is
			// told the data changed; the one DatabaseHandler opened here serves every row and
			// refund task.
			this._walletstatement= walletstatement;
			inflater = (LayoutInflater)activity.
					getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 db = new DatabaseHandler(activity);
	}
	@Override
	public int getCount() {
		
		return _walletstatement.size();
	}

	@Override
	public Object getItem(int position) {
		
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	 private int lastPosition = -1;
@Override
public View getView( final int position, View convertView, ViewGroup parent) {
	
	// This holder pattern is use to improve scroll performance
		ViewHolder holder;
		
		row = convertView;
		// A null convertView means no recycled row is available, so one is inflated and its holder
		// saved in the tag; otherwise the holder saved in the tag is reused.
		if (row == null) {
		 row = activity.getLayoutInflater().inflate(
				R.layout.row_wallet_statement, parent, false);
		
			holder = new ViewHolder(row);
			row.setTag(holder);

			Log.d("my", "new row is inflated for listview current position");
		} else {
			holder = (ViewHolder) row.getTag();
			Log.d("my", "row is taken from the holder");
		}
		
		// Each inner list needs at least eight entries, in this order: type, debit/credit marker,
		// opening balance, closing balance, amount, narration, date, transaction id.
		List<String> wallet_statement_info = _walletstatement.get(position);
		
		holder.type.setText(wallet_statement_info.get(0));
		holder.considers.setText(wallet_statement_info.get(1));
		// Exact, case-sensitive match: only "Cr" is shown green; any other marker, such as "Dr" or
		// "cr", is shown red.
		if(wallet_statement_info.get(1).equals("Cr"))
		{
			holder.considers.setBackgroundColor(Color.parseColor("#44ff44"));
		}
		else
		{
			holder.considers.setBackgroundColor(Color.parseColor("#ff4d44"));
		}
		
		holder.openingbal.setText(wallet_statement_info.get(2));
		holder.closeingbal.setText(wallet_statement_info.get(3));
		holder.amount.setText(wallet_statement_info.get(4));
		holder.narration.setText(wallet_statement_info.get(5));
		holder.date.setText(wallet_statement_info.get(6));
		// Captured at each bind; because the listener is replaced on every call, a recycled button
		// always acts on the row now shown.
		final String transaction= wallet_statement_info.get(7);
		holder.btn_set.setOnClickListener(new View.OnClickListener(){
				
				
				@Override
				public void onClick(View v) {
					
					// The command is the COMPLAINT template with #TXNID# replaced by this row's
					// id; the second argument is the label put in front of result messages.
					new refund().execute(
							db.getWeb(DatabaseHandler.COMPLAINT).replace("#TXNID#", transaction),"refund");
				
				}
				
				});
		return row;
  }
public class ViewHolder
{
TextView date,type,considers,openingbal,closeingbal,amount,narration,time,
btn_set;

public ViewHolder(View row) {
	type = (TextView) row.findViewById(R.id.wallet_recharge_type);
	considers= (TextView) row.findViewById(R.id.debit_cridit);
	openingbal = (TextView) row.findViewById(R.id.opening_bal);
	closeingbal= (TextView) row.findViewById(R.id.closeing_bal);
	amount= (TextView) row.findViewById(R.id.amount);
	narration= (TextView) row.findViewById(R.id.narration);
	date= (TextView) row.findViewById(R.id.date);
	time=(TextView) row.findViewById(R.id.time);
	btn_set = (TextView) row.findViewById(R.id.btn_set);
}
}
/**
 * URL-encodes with UTF-8; if the charset were rejected, the value would be sent unencoded.
 */
private static String encodeParam(String value) {
	try {
		return URLEncoder.encode(value, "UTF-8");
	} catch (UnsupportedEncodingException e) {
		return value;
	}
}
public void alert(String data)
{
	 Toast toast= Toast.makeText(activity, data,  Toast.LENGTH_SHORT);
	 toast.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL, 0, 1);
		View view = toast.getView();
		view.setBackgroundColor(Color.parseColor(DatabaseHandler.TOAST_COLOR));
	  toast.show();
}
public class refund extends AsyncTask<String, Void, String> {
	
	String data;
	int chk;
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Runs on the UI thread before the background work; the dialog goes into the adapter field
		// so onPostExecute can dismiss it.
		pd = ProgressDialog.show(activity, "Please wait...", null, true);
		
	}
	
	@Override
	protected String doInBackground(String... urls) {
		
	    String command = urls[0];		
		
		String[] pin= db.getWeb_pin();
		// HTTP is used only when the stored pin pair has a non-empty first entry, which is sent as
		// the mobile parameter, and mode is "2"; every other case sends an SMS.
		if (!pin[0].equals("") && db.getMode().equals("2")) {

			// Example: the command "A B" is sent as A%20B; only spaces in the command are escaped,
			// while the password and mobile values go through encodeParam.
			data = InternetText.getText(db.getWeb("5") 
					+ "?"
					+ db.getWeb(DatabaseHandler.MSGVAR)
					+ "="
					+ command.replace(" ",
							"%20") + "&Password="
					+ encodeParam(pin[1]) + "&"+db.getWeb(DatabaseHandler.MOBVAR)+"="+encodeParam(pin[0])
					+ "&mode=GPRS");
			
			if (data == "Check Internet Connection...") {
				data= urls[1] + ": Check Internet Connection or Set sms mode...";
				chk = 0;
			} else {
				chk = 1;
			}
		
			
		}
		else
		{ DatabaseHandler.sendSMS(db.getVmn(), command.replaceAll("MTU ", ""));
		// The SMS branch reports "<label>: successfull..." as soon as the message is handed to
		// sendSMS, after every "MTU " has been removed from the command.
		chk=0;
		data= urls[1] + ": successfull...";
		}
	
		return data;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		alert(result);
		
		pd.dismiss();

	}
}
}
