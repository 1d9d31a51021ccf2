package com.solvero.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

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
	public void setupRefusesShortCodesAndShowsTheServersMessageForAnUnknownUrlCode() throws Exception {
		MobiSuiteInit init = setupWith("S", WalletServer.DOWNLOAD_CODE);
		assertEquals("Enter correct URL & download code...", toast());

		type(init, R.id.urlcode, "NOSUCHCODE");
		press(init, "Start");
		assertEquals("Invalid URL code", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals("", db.getUrlCode());
		assertNull(nextScreen(init));

		// a lookup host that answers with something other than its list shows that answer
		HttpServer lookup = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		lookup.createContext("/", exchange -> {
			byte[] reply = "Service unavailable".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		lookup.start();
		System.setProperty("http.proxyPort", String.valueOf(lookup.getAddress().getPort()));
		try {
			press(init, "Start");
			assertEquals("Service unavailable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertFalse(shown(init, R.id.loadingevent));
		} finally {
			lookup.stop(0);
		}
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
