/*
 * Shows the app's version name, read from the package manager, and on Back reopens MainActivity1
 * with a slide transition.
 */
package com.solvero.wallet;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class Version extends Activity {
	TextView txt_version;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_version);

		String versionName = "";
		int versionCode = 0;
		PackageInfo pinfo = null;
		try {
			pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// pinfo stays null only if getPackageInfo cannot find this app's own package.
		versionCode = pinfo.versionCode;
		versionName = pinfo.versionName;

		txt_version = (TextView) findViewById(R.id.txt_version);
		txt_version.setText("Version " + versionName);

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		Intent i = new Intent(this, MainActivity1.class);
		// overridePendingTransition is called right after super.onBackPressed starts finishing, so
		// the slide applies to leaving this screen before MainActivity1 is started.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);

		startActivity(i);
		finish();
	}

}
