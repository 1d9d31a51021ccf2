/*
 * Runs recharges from the home grid in two modes. In GPRS mode the server books them, and in SMS
 * mode a text goes to the stored VMN instead. The tests then check the balance screen's amount and
 * order list. openOperator selects an operator type in the spinner and clicks a tile, leaving the
 * recharge form shown.
 */
package com.solvero.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;

/** Jobs 8 and 9: recharge or bill payment from Home, and the balance with the last orders. */
public class RechargeTest extends WalletTestBase {

	/** Home: chooses the operator type, then the operator's tile, and returns the recharge screen. */
	private MainActivity1 openOperator(int type, int tile) {
		MainActivity1 main = start(MainActivity1.class);
		idle();
		((Spinner) main.findViewById(R.id.spn_operatortype)).setSelection(type);
		idle();
		GridView grid = main.findViewById(R.id.grid_op);
		// Position and id are both the tile index, passed together with the tile's own view.
		grid.performItemClick(grid.getChildAt(tile), tile, tile);
		idle();
		return main;
	}

	@Test
	public void rechargeIsConfirmedAndTheServersReplyReplacesTheSummary() {
		setUpApp(true);
		MainActivity1 main = start(MainActivity1.class);
		idle();
		GridView grid = main.findViewById(R.id.grid_op);
		assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.img_child).getVisibility());
		assertEquals("JO", text(grid.getChildAt(1), R.id.myImageViewText));

		main = openOperator(0, 1);
		assertEquals("PREPAIDMOBILE-Jio", text(main, R.id.window_name));
		assertEquals("JO", text(main, R.id.window_text));
		type(main, R.id.txt_mobile, "9812345678");
		type(main, R.id.txt_amount, "150");
		press(main, "Proceed to Recharge");
		// The summary joins the type, operator name, number and amount before confirming.
		assertEquals("PREPAIDMOBILE Jio--Mo.9812345678--Rs.150", text(main, R.id.lbl_mobile));
		press(main, "Confirm Recharge");

		// The server's reply replaces the summary: 5000 minus 150 leaves 4850.
		assertEquals("Recharge of Rs.150.00 to 9812345678 on Jio accepted. Txn TXN1001. Balance INR 4850.00",
				text(main, R.id.lbl_mobile));
		assertEquals(4850, server.accounts.get("SV1001").balance, 0.001);
		// The server records the narration as Recharge, the operator code and the number.
		assertEquals("Recharge JO 9812345678", server.txns.get(0).narration);
		press(main, "Continue Recharge");
		// Continue returns to the home grid.
		assertTrue(main.findViewById(R.id.grid_op) != null);
	}

	@Test
	public void rechargeNeedsANumberAndAnAmount() {
		setUpApp(true);
		MainActivity1 main = openOperator(1, 0);
		press(main, "Proceed to Recharge");
		// Missing fields are flagged with an error on the EditText itself rather than with a
		// toast.
		assertEquals("Please Enter Mobile no.", ((EditText) main.findViewById(R.id.txt_mobile)).getError().toString());

		type(main, R.id.txt_mobile, "1234567");
		press(main, "Proceed to Recharge");
		assertEquals("Please Enter Amount", ((EditText) main.findViewById(R.id.txt_amount)).getError().toString());
		// Neither failure sends anything to the server.
		assertTrue(server.txns.isEmpty());
	}

	@Test
	public void rechargeInSmsModeTextsTheCommandToTheChosenVmn() {
		setUpApp(true);
		// Mode "1" is SMS, as AccountTest stores it.
		db.setMode("1");
		db.setVmn("2");
		MainActivity1 main = openOperator(0, 0);
		type(main, R.id.txt_mobile, "9812345678");
		type(main, R.id.txt_amount, "99");
		press(main, "Proceed to Recharge");
		press(main, "Confirm Recharge");

		// The SMS goes to the VMN 9000000002 and carries the command, operator code, number and
		// amount, while the server records nothing.
		assertEquals("9000000002", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		assertEquals("RC AT 9812345678 99", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		assertTrue(server.txns.isEmpty());
	}

	@Test
	public void balanceShowsTheAmountAndTheLatestOrdersNewestFirst() {
		setUpApp(true);
		recharge("AT", "9800000001", "10");
		recharge("AT", "9800000002", "10");
		MainActivity1 main = menu(1);

		// Two recharges of 10 from 5000 leave 4980.
		assertEquals("INR 4980.00", text(main, R.id.window_name));
		assertEquals("Last orders of SV1001", text(main, R.id.txt_head).trim());
		ListView orders = main.findViewById(R.id.last_orders);
		assertEquals(2, orders.getAdapter().getCount());
		// The newest order, TXN1002, comes first.
		assertEquals("TXN1002 AT 9800000002 Rs.10.00 SUCCESS", orders.getAdapter().getItem(0).toString().trim());
	}

	@Test
	public void balanceWithAWrongStoredPasswordShowsTheInvalidPanel() {
		setUpApp(false);
		db.changeWebPin("SV1001", "old-password");
		// Position 2 asks the server using the stored wrong password, which shows the invalid
		// panel.
		MainActivity1 main = menu(2);
		assertTrue(shown(main, R.id.invalid));
		assertEquals("Invalid UserId or passwords.", text(main, R.id.invalidtext));
	}
}
