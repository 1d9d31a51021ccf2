/*
 * Hosts the navigation drawer and shows one fragment at a time in frame_container, chosen by the
 * tapped drawer position. onCreate fills the list from the nav_drawer_items array and routes every
 * click to displayView. displayView either replaces the fragment or, for the last two positions,
 * logs out or exits. The static quit flag is shared by all instances: exit sets it, and onResume
 * finishes any instance that comes back while it is 1.
 */
package com.solvero.wallet;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class MainActivity1 extends Activity {
	public static int quit = 0;

	@Override
	public void onResume() {
		super.onResume();
		if (quit == 1) {
			finish();
		}
	}

	/**
	 * The View argument is not read, so displayView can pass null.
	 */
	public void exit(View v) {
		quit = 1;
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		ListView menu = (ListView) findViewById(R.id.list_slidermenu);
		menu.setAdapter(new CoustomListAdaptor(this, getResources()
				.getStringArray(R.array.nav_drawer_items)));
		menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				displayView(position);
			}
		});

		// On recreation the fragment manager restores the fragment that was shown, so home is only
		// added on a fresh start.
		if (savedInstanceState == null) {
			displayView(0);
		}
	}

	// Positions follow the string-array nav_drawer_items
	private void displayView(int position) {
		Fragment fragment = null;
		switch (position) {
		case 0:
			fragment = new MainActivity1Fragment("home");
			break;
		case 1:
			fragment = new MainActivity1Fragment("balance");
			break;
		case 2:
			fragment = new MainActivity1Fragment("orders");
			break;
		case 3:
			fragment = new MainActivity1Fragment("transfer");
			break;
		case 4:
			fragment = new MainActivity1Fragment("request");
			break;
		case 5:
			fragment = new WalletStatement();
			break;
		case 6:
			fragment = new MainActivity1Fragment("complain");
			break;
		case 7:
			fragment = new RegisterFragment();
			break;
		case 8:
			fragment = new BankDetailFragment();
			break;
		case 9:
			fragment = new MainActivity1Fragment("changePassword");
			break;
		case 10:
			fragment = new ApplicationpinFragment();
			break;
		case 11:
			fragment = new WebpinFragment();
			break;
		case 12:
			fragment = new MainActivity1Fragment("mode");
			break;
		case 13:
			fragment = new MainActivity1Fragment("vmn");
			break;
		case 14:
			fragment = new HelpFragment();
			break;
		case 15:
			// Position 15 clears the stored login, opens Webpin and closes this screen without
			// touching the fragment container.
			new DatabaseHandler(this).logout();
			startActivity(new Intent(this, Webpin.class));
			finish();
			return;
		case 16:
			exit(null);
			return;
		}
		getFragmentManager().beginTransaction()
				.replace(R.id.frame_container, fragment).commit();
	}
}
