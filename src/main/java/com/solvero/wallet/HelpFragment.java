/*
 * Help screen whose rows open web pages, reset the app or open the Version screen. The constructor
 * sets MainActivity1Fragment.currentScreen to "helpfragment". onCreateView sets the window header,
 * loads ads, opens DatabaseHandler and attaches a click listener to each row. The reset row goes
 * through onShowQuitDialog, which must be confirmed before DatabaseHandler.updateDlt runs.
 */
package com.solvero.wallet;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressLint({ "NewApi", "ValidFragment" })
public class HelpFragment extends Fragment {
	public HelpFragment() {
		MainActivity1Fragment.currentScreen = "helpfragment";
	}

	DatabaseHandler db;
	TextView faq, tnc, support, resetApp, version;
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = inflater.inflate(R.layout.fragment_help, container, false);
		// Change Window Name
		ImageView window_back = (ImageView) rootView.findViewById(R.id.window_back);
		TextView window_name = (TextView) rootView.findViewById(R.id.window_name);
		ImageView window_icon = (ImageView) rootView.findViewById(R.id.window_icon);
		window_back.setBackgroundResource(R.drawable.window_help);
		window_icon.setBackgroundResource(R.drawable.help_page);
		window_name.setText("Help");

		try {

			SaveData.showads(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}

		db = new DatabaseHandler(getActivity());
		tnc = (TextView) rootView.findViewById(R.id.tnc);
		tnc.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Each link row reads its address from the web table at click time, here under key
				// "2", and passes it to whatever app handles ACTION_VIEW.
				String url = db.getWeb("2");

				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(myIntent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		faq = (TextView) rootView.findViewById(R.id.faq);
		faq.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Same pattern as the row above, with key "3".
				String url = db.getWeb("3");

				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(myIntent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

			}
		});
		support = (TextView) rootView.findViewById(R.id.support);
		support.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Same pattern, with key "4".
				String url = db.getWeb("4");
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(myIntent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		resetApp = (TextView) rootView.findViewById(R.id.resetApp);
		resetApp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onShowQuitDialog();
			}
		});

		version = (TextView) rootView.findViewById(R.id.version);
		version.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The host activity finishes after Version starts, so Back from Version does not
				// return here.
				Intent i = new Intent(getActivity(), Version.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				getActivity().finish();
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		return rootView;
	}

	// setCancelable(false) means only the yes or no button can close the dialog.
	public void onShowQuitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setCancelable(false);
		builder.setMessage("Do You Want To Reset Application?");
		builder.setPositiveButton(android.R.string.yes, new Dialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Yes calls updateDlt, then starts MobiSuiteInit using the dialog's context and
				// finishes the host activity.
				db.updateDlt();
				startActivity(new Intent(((Dialog) dialog).getContext(), MobiSuiteInit.class));
				getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
				getActivity().finish();
			}
		});
		builder.setNegativeButton(android.R.string.no, new Dialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// No only closes the dialog and leaves the data unchanged.
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
}
