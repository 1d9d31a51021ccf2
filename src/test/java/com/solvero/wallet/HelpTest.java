/*
 * Covers the help fragment at drawer position 14, with its links, the version screen and the reset
 * confirmation. It then covers the Webview page screen and the Processing command screen. The help
 * links point at the local test server, so the expected URLs carry its port.
 */
package com.solvero.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 21 to 23: help, the web page screen and the command screen. */
public class HelpTest extends WalletTestBase {

	@Test
	public void helpOpensTheStoredPagesAndTheVersion() {
		setUpApp(true);
		MainActivity1 main = menu(14);
		int[] links = { R.id.tnc, R.id.faq, R.id.support };
		String[] pages = { "/tnc.html", "/faq.html", "/support.html" };
		for (int i = 0; i < links.length; i++) {
			click(main, links[i]);
			Intent view = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("http://127.0.0.1:" + server.port() + pages[i], view.getDataString());
		}

		click(main, R.id.version);
		assertEquals(Version.class, nextScreen(main));
		Version version = start(Version.class);
		assertEquals("Version 1.0", text(version, R.id.txt_version));
		version.onBackPressed();
		// Back from Version starts MainActivity1.
		assertEquals(MainActivity1.class, nextScreen(version));
	}

	@Test
	public void resetAppClearsTheSetupOnlyWhenConfirmed() {
		setUpApp(true);
		MainActivity1 main = menu(14);
		click(main, R.id.resetApp);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// Cancelling the dialog keeps stored web entry 6.
		assertNotEquals("", db.getWeb("6"));

		click(main, R.id.resetApp);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do You Want To Reset Application?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Confirming clears the stored web entries, the URL code and the web login, then restarts
		// setup at MobiSuiteInit.
		assertEquals("", db.getWeb("6"));
		assertEquals("", db.getUrlCode());
		assertEquals("", db.getWeb_pin()[0]);
		assertEquals(MobiSuiteInit.class, nextScreen(main));
	}

	@Test
	public void webPageScreenLoadsThePageUnderItsName() {
		setUpApp(true);
		// The url extra comes from stored web entry 3, and the name extra becomes the title.
		Webview page = start(Webview.class, new Intent().putExtra("url", db.getWeb("3")).putExtra("name", "FAQ"));
		idle();
		assertEquals("FAQ", text(page, R.id.app_title));
		// The page is loaded as data with a base URL, so the check reads that data rather than a
		// loaded URL.
		assertTrue(shadowOf((WebView) page.findViewById(R.id.webviewtext)).getLastLoadDataWithBaseURL().data.contains("<h1>FAQ</h1>"));
	}

	@Test
	public void commandScreenListsOrdersAndShowsOtherRepliesAsText() {
		setUpApp(true);
		recharge("AT", "9800000001", "10");
		// With type Orders the reply lands in the last_orders list, and its first row holds the
		// recharge made above.
		Processing orders = start(Processing.class, new Intent().putExtra("type", "Orders").putExtra("url", "LAST5"));
		idle();
		ListView list = orders.findViewById(R.id.last_orders);
		assertEquals("Last orders of SV1001 - TXN1001 AT 9800000001 Rs.10.00 SUCCESS", list.getAdapter().getItem(0));

		Processing balance = start(Processing.class, new Intent().putExtra("type", "Balance").putExtra("url", "BAL"));
		idle();
		// Other types, such as Balance, show the reply as plain text: 5000.00 minus the recharge
		// of 10 gives 4990.00.
		assertEquals("Dear customer, the current available balance of account SV1001 is INR 4990.00",
				text(balance, R.id.txt_Result));
	}
}
