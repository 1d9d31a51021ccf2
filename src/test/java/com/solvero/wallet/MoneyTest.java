/*
 * Tests the money screens at drawer positions 3 to 6 of MainActivity1: fund transfer, fund
 * request, the wallet statement and the refund request. Each test checks the toast or screen text
 * together with what the test server recorded. noWallets empties the fragment's static wallet
 * lists, so the next screen finds none.
 */
package com.solvero.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDatePickerDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 10 to 13: fund transfer, fund request, refund request and the wallet statement. */
public class MoneyTest extends WalletTestBase {

	@Test
	public void fundTransferLooksUpTheAccountAndMovesTheMoney() {
		setUpApp(true);
		MainActivity1 main = menu(3);
		type(main, R.id.mobilenumber, "9123456780");
		// Moving focus off the mobile field starts the account lookup, and idle lets its reply
		// fill in the id, name and rank.
		main.findViewById(R.id.fundtranferamt).requestFocus();
		idle();
		assertEquals("SV1002", text(main, R.id.fundtranfer));
		assertEquals("Ravi Kumar", text(main, R.id.txt_name));
		assertEquals("Retailer", text(main, R.id.txt_rank));

		type(main, R.id.fundtranferamt, "200");
		press(main, "Transfer to Id");
		assertEquals("Amount: 200 INR Transfer to Id: SV1002", text(main, R.id.textconfirm));
		press(main, "Confirm Transfer");

		// 5000 minus 200 leaves 4800 in SV1001, and SV1002 goes from 1000 to 1200.
		assertEquals("Transferred Rs.200.00 to SV1002 from Main Wallet. Txn TXN1001. Balance INR 4800.00",
				text(main, R.id.textconfirm));
		assertEquals(1200, server.accounts.get("SV1002").balance, 0.001);

		// Back from Home shows the transfer again; Back pops the fragment back stack on a device,
		// while Robolectric's Activity.onBackPressed only finishes
		press(main, "Back to Home");
		assertTrue(shown(main, R.id.grid_op));
		// Popping the back stack shows the transfer fragment again with its filled-in id.
		main.getFragmentManager().popBackStackImmediate();
		idle();
		assertEquals("SV1002", text(main, R.id.fundtranfer));
	}

	@Test
	public void fundTransferRefusesEmptyFieldsAndAnUnknownAccount() {
		setUpApp(true);
		MainActivity1 main = menu(3);
		press(main, "Transfer to Id");
		assertEquals("Please Fill All fields", toast());

		type(main, R.id.mobilenumber, "9999999999");
		main.findViewById(R.id.fundtranferamt).requestFocus();
		idle();
		// An unknown number gives a toast, empties the field and leaves it editable.
		assertEquals("Invalid Details Are Entered", toast());
		assertEquals("", text(main, R.id.mobilenumber));
		assertTrue(main.findViewById(R.id.mobilenumber).isEnabled());

		// no reply to the lookup, then no wallets to transfer from
		db.setURLCode("http://127.0.0.1:1/app");
		main.findViewById(R.id.mobilenumber).requestFocus();
		type(main, R.id.mobilenumber, "9123456780");
		main.findViewById(R.id.fundtranferamt).requestFocus();
		// When the lookup gets no reply, the processing panel is hidden again and the field stays
		// editable.
		idle();
		assertFalse(shown(main, R.id.layout_recharge_processing));
		assertTrue(main.findViewById(R.id.mobilenumber).isEnabled());

		noWallets();
		main = menu(3);
		// Even with the id typed in, the form counts as incomplete while no wallets are loaded.
		type(main, R.id.fundtranfer, "SV1002");
		type(main, R.id.fundtranferamt, "200");
		press(main, "Transfer to Id");
		assertEquals("Please Fill All fields", toast());
	}

	/** The wallet list can't be loaded: its host doesn't answer. */
	private static void noWallets() {
		// Wallets and WalletName are static, so clearing them affects every fragment created
		// afterwards in this run.
		MainActivity1Fragment.Wallets.clear();
		MainActivity1Fragment.WalletName.clear();
		// The proxy port is a process-wide system property and stays set after this method
		// returns.
		System.setProperty("http.proxyPort", "1");
	}

	@Test
	public void fundRequestSendsTheChosenBankAndAmount() {
		setUpApp(true);
		MainActivity1 main = menu(4);
		((Spinner) main.findViewById(R.id.requestspinner)).setSelection(1);
		type(main, R.id.requestamt, "500");
		press(main, "Request");

		assertEquals("Fund request REQ5001 of Rs.500.00 to City Bank recorded", toast());
		assertEquals("REQ5001 SV1001 CTB 500.00 MW", server.fundRequests.get(0));
	}

	@Test
	public void fundRequestNeedsAnAmountAndStoredBanks() {
		setUpApp(true);
		MainActivity1 main = menu(4);
		press(main, "Request");
		assertEquals("Please Enter Amount", toast());

		noWallets();
		main = menu(4);
		type(main, R.id.requestamt, "500");
		press(main, "Request");
		assertEquals("Please Fill All fields", toast());

		// An init reply holding only the FURL entry keeps that link but lists no banks.
		db.setInit("<DATA><WEB><FURL>" + db.getWeb("5") + "</FURL></WEB></DATA>");
		main = menu(4);
		assertEquals("Admin not provide any bank details.", text(main, R.id.errortext));
		assertTrue(shown(main, R.id.errortext));
	}

	@Test
	public void refundRequestSendsTheTransactionId() {
		setUpApp(true);
		recharge("JO", "9812345678", "50");
		MainActivity1 main = menu(6);
		press(main, "Send");
		assertEquals("Please Enter Transaction Id", toast());

		type(main, R.id.transactionid, "TXN1001");
		press(main, "Send");
		assertEquals("Refund request for TXN1001 recorded", toast());
		// The first recharge got TXN1001, which the refund request names.
		assertEquals("TXN1001", server.refundRequests.get(0));
	}

	@Test
	public void walletStatementListsFiltersPagesAndRefundsRows() {
		setUpApp(true);
		for (int i = 0; i < 45; i++) {
			// Uses the numbers 9800000010 to 9800000054, and each recharge debits 10.
			recharge("JO", "98000000" + (10 + i), "10");
		}
		MainActivity1 main = menu(5);
		ListView list = main.findViewById(R.id.list_wallet_statement);
		assertEquals(20, list.getAdapter().getCount());
		// Rows come newest first, so row 0 holds the 45th number, 9800000054, shown as a red
		// debit.
		assertEquals("Recharge JO 9800000054", text(list.getChildAt(0), R.id.narration));
		assertEquals("Dr", text(list.getChildAt(0), R.id.debit_cridit));
		assertEquals(Color.parseColor("#ff4d44"),
				((ColorDrawable) list.getChildAt(0).findViewById(R.id.debit_cridit).getBackground()).getColor());

		list.setSelection(19);
		idle();
		// stopping at the end again while the next page loads fetches nothing more
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		idle();
		// Pages hold 20 rows: one load adds the second page, giving 40, and five of the 45 rows
		// are still unloaded.
		assertEquals(40, list.getAdapter().getCount());

		list.setSelection(0);
		idle();
		list.getChildAt(0).findViewById(R.id.btn_set).performClick();
		idle();
		// The newest row belongs to the 45th recharge, TXN1045.
		assertEquals("TXN1045", server.refundRequests.get(0));

		type(main, R.id.etMobile, "9800000040");
		main.findViewById(R.id.etFromDate).performClick();
		ShadowDatePickerDialog picker = shadowOf((DatePickerDialog) ShadowDialog.getLatestDialog());
		// Month 0 is January in the date picker callback, so this sets 2000-01-01.
		picker.getOnDateSetListenerCallback().onDateSet(null, 2000, 0, 1);
		assertEquals("2000-01-01", text(main, R.id.etFromDate));
		click(main, R.id.btMobile);
		list = main.findViewById(R.id.list_wallet_statement);
		// Filtering by mobile number from that date leaves only the one recharge to 9800000040.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Recharge JO 9800000040", text(list.getChildAt(0), R.id.narration));

		click(main, R.id.bt_refrash);
		// Refresh drops the filter and shows the first page of 20 again.
		assertEquals(20, ((ListView) main.findViewById(R.id.list_wallet_statement)).getAdapter().getCount());
	}

	@Test
	public void walletStatementWithNoRowsShowsNoData() {
		setUpApp(true);
		MainActivity1 main = menu(5);
		// With no recharges, the list is hidden and the no-data text is shown.
		assertTrue(shown(main, R.id.nodata_text));
		assertFalse(shown(main, R.id.list_wallet_statement));
	}
}
