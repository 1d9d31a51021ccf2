/*
 * Lists the entries from DatabaseHandler.getBanks as rows in a table, or shows a fallback message
 * when there are none. The constructor sets MainActivity1Fragment.currentScreen to "changeapppin",
 * and onCreateView sets the window header, fills the table and then loads ads.
 */
package com.solvero.wallet;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

@SuppressLint({ "NewApi", "ValidFragment" })
public class BankDetailFragment extends Fragment {

	public BankDetailFragment() {
		MainActivity1Fragment.currentScreen="changeapppin";
	}
	
	View rootView;
	DatabaseHandler db;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_bank_detail, container, false);
		db = new DatabaseHandler(getActivity());

		ImageView window_back = (ImageView)rootView.findViewById(R.id.window_back); 
		TextView window_name = (TextView)rootView.findViewById(R.id.window_name); 
		ImageView window_icon = (ImageView)rootView.findViewById(R.id.window_icon);
		window_back.setBackgroundResource(R.drawable.window_back4);
		window_icon.setBackgroundResource(R.drawable.bankdetail);
		window_name.setText("Bank Details");

		TextView tv = (TextView) rootView.findViewById(R.id.bankdetail);
		String[] banks = new DatabaseHandler(getActivity()).getBanks();
		// An empty array shows the message text; otherwise that text is hidden.
		if(banks.length>0)
		{
			tv.setVisibility(TextView.GONE);
			for(int i=0;i<banks.length;i++)
			{
				String bank = banks[i];
				TableLayout table = (TableLayout) rootView.findViewById(R.id.table123);

				// Each entry adds two rows to table123: its text, inflated from temptext, then a
				// TextView holding a newline as a spacer, so three banks give six rows.
				TextView txt1 = (TextView)getActivity().getLayoutInflater().inflate(R.layout.temptext, null);
				txt1.setText(bank);
				txt1.setLayoutParams(new TableLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
				table.addView(txt1);

				TextView txt11 = new TextView(getActivity());
				txt11.setText("\n");
				txt11.setLayoutParams(new TableLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
				table.addView(txt11);
			}
		}else
		{
			tv.setVisibility(TextView.VISIBLE);
			tv.setText("Bank Detail is not avilable.");
		}
		// Ads load after the list is built; a failure is only printed.
		try {
			
			SaveData.showads(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return rootView;
	}

}
