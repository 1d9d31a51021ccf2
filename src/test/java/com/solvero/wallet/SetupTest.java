package com.solvero.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import server.WalletServer;

/** Jobs 1 and 2: first-run setup and the launch once set up. */
public class SetupTest extends WalletTestBase {

	private MobiSuiteInit setupWith(String urlCode, String downloadCode) {
		MobiSuiteInit init = start(MobiSuiteInit.class);
		type(init, R.id.urlcode, urlCode);
		type(init, R.id.downcode, downloadCode);
		press(init, "Start");
		return init;
	}

	@Test
	public void firstRunSetupStoresTheServersSetupAndOpensWebpin() {
		MobiSuiteInit init = setupWith(WalletServer.URL_CODE, WalletServer.DOWNLOAD_CODE);

		assertEquals(Webpin.class, nextScreen(init));
		assertEquals(server.base(), db.getUrlCode());
		assertEquals(WalletServer.DOWNLOAD_CODE, db.getWeb("6"));
		assertEquals(server.base() + "/service.php", db.getWeb("5"));
		assertEquals("9000000001", db.getVmn());
		assertEquals(2, db.getBanks().length);
		assertTrue(db.getLogo().length() > 8);
		assertEquals(6, db.getOptypearr().size());
		assertEquals("Airtel,Jio", String.join(",", db.getOperator("2")));
	}

	@Test
	public void setupRefusesShortCodesAndShowsTheServersMessageForAnUnknownUrlCode() {
		MobiSuiteInit init = setupWith("S", WalletServer.DOWNLOAD_CODE);
		assertEquals("Enter correct URL & download code...", toast());

		type(init, R.id.urlcode, "NOSUCHCODE");
		press(init, "Start");
		assertEquals("Invalid URL code", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("", db.getUrlCode());
		assertNull(nextScreen(init));
	}

	@Test
	public void setupWithoutANetworkShowsTheRetryDialog() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		start(MobiSuiteInit.class);

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("No Internet Connection", ((TextView) dialog.findViewById(R.id.lbl_start)).getText().toString());
		assertEquals("Retry", ((TextView) dialog.findViewById(R.id.btn_proceed)).getText().toString());
	}

	@Test
	public void launchOnceSetUpOpensWebpinOrHandsOnThroughTheAppPinToMobisuite() {
		setUpApp(false);
		assertEquals(Webpin.class, nextScreen(start(MobiSuiteInit.class)));

		db.changeWebPin("SV1001", "pass123");
		Intent next = shadowOf(start(MobiSuiteInit.class)).getNextStartedActivity();
		assertEquals(Applicationpin.class.getName(), next.getComponent().getClassName());
		assertEquals("MobiSuitInit", next.getStringExtra("Parent"));
		assertEquals(Mobisuite.class, nextScreen(start(Applicationpin.class, next)));
	}
}
