/*
 * Checks the MainActivity1 drawer end to end. Every fragment position shows its screen, logout and
 * exit leave the app, and the ad banner stays in place while fragments change.
 */
package com.solvero.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Jobs 7, 24 and 25: the main menu, logout and exit, and the ad banner. */
public class MenuTest extends WalletTestBase {

	@Test
	public void mainMenuOpensOnHomeAndEachItemOpensItsScreen() {
		setUpApp(true);
		MainActivity1 main = start(MainActivity1.class);
		idle();
		assertNotNull(main.findViewById(R.id.grid_op));

		// The expected view for each position from 0 to 14; positions 1 and 2 both use
		// last_orders.
		int[] screens = { R.id.grid_op, R.id.last_orders, R.id.last_orders, R.id.fundtranfer, R.id.requestamt,
				R.id.list_wallet_statement, R.id.transactionid, R.id.regmobileno, R.id.table123, R.id.txt_oldpasswd,
				R.id.oldpin, R.id.webmob, R.id.radiogroup, R.id.vmnradiogroup, R.id.resetApp };
		ListView list = main.findViewById(R.id.list_slidermenu);
		// There are 17 items: positions 0 to 14 open fragments, 15 logs out and 16 exits, so the
		// loop stops before those two.
		assertEquals(17, list.getAdapter().getCount());
		for (int item = 0; item < screens.length; item++) {
			shadowOf(list).performItemClick(item);
			idle();
			assertNotNull("menu item " + item, main.getFragmentManager()
					.findFragmentById(R.id.frame_container).getView().findViewById(screens[item]));
		}
	}

	@Test
	public void logoutClearsTheWebLoginAndOpensWebpin() {
		setUpApp(true);
		MainActivity1 main = menu(15);
		assertEquals("", db.getWeb_pin()[0]);
		assertEquals(Webpin.class, nextScreen(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void exitClosesEveryOpenScreenOnResume() {
		setUpApp(true);
		ActivityController<Webpin> behind = Robolectric.buildActivity(Webpin.class).setup();
		behind.pause();
		MainActivity1 main = menu(16);
		// exit sets the static quit flag, and it stays 1 for other screens to read.
		assertEquals(1, MainActivity1.quit);
		assertTrue(main.isFinishing());

		behind.resume();
		// The Webpin paused behind the menu finishes once it resumes after the exit.
		assertTrue(behind.get().isFinishing());
	}

	@Test
	public void screensThatShowAdsGetThePlainBanner() {
		setUpApp(true);
		LinearLayout ads = start(Mobisuite.class).findViewById(R.id.layout_ads);
		assertTrue(ads.getChildAt(0) instanceof AdView);
		MainActivity1 main = start(MainActivity1.class);
		idle();
		ads = main.findViewById(R.id.layout_ads);
		assertTrue(ads.getChildAt(0) instanceof AdView);
		View content = main.findViewById(R.id.frame_container);
		int height = content.getHeight();
		ListView list = main.findViewById(R.id.list_slidermenu);
		// Switches through fragments with different layouts, returning to some of them, before
		// measuring again.
		for (int item : new int[] { 1, 0, 8, 14, 7, 10, 11, 0, 8, 14 }) {
			shadowOf(list).performItemClick(item);
			idle();
		}
		assertTrue(ads.getChildAt(0).getHeight() > 0);
		assertTrue(height > 0);
		// Swapping fragments neither hides the banner nor changes the height of the content area.
		assertEquals(height, content.getHeight());
	}
}
