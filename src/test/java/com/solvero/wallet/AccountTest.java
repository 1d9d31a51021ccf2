/*
 * Drives the account screens at drawer positions 7 to 13 of MainActivity1 against the test server
 * and local database. Each test asserts toasts, stored values, server accounts and the screen
 * opened next. The assertions expect the logged-in setup to hold SV1001 with password pass123 and
 * app pin 1234, and the server to start with two accounts.
 */
package com.solvero.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;

/** Jobs 14 to 20: downline registration, bank details, passwords, pins, login, mode and VMN. */
public class AccountTest extends WalletTestBase {

	@Test
	public void registeringADownlineUserCreatesTheAccountUnderTheSponsor() {
		setUpApp(true);
		MainActivity1 main = menu(7);
		assertEquals("SV1001", text(main, R.id.sponserid));
		// The sponsor field is prefilled with the logged-in id and cannot take focus, so the user
		// can't edit it.
		assertFalse(main.findViewById(R.id.sponserid).isFocusable());
		type(main, R.id.regmobileno, "9000022222");
		press(main, "Register");
		assertEquals("Add Ner User: 9000022222", text(main, R.id.txt_confirm));
		press(main, "Register Confirm");

		// With two accounts already on the server, the new account gets the next id, SV1003.
		assertTrue(text(main, R.id.txt_confirm).startsWith("User SV1003 registered under SV1001 on plan SLV"));
		assertEquals("SV1001", server.accounts.get("SV1003").parent);
	}

	@Test
	public void registrationShowsTheServersRefusalsAsToasts() {
		setUpApp(true);
		MainActivity1 main = menu(7);
		type(main, R.id.regmobileno, "123");
		press(main, "Register");
		press(main, "Register Confirm");
		assertEquals("Please enter correct mobile number.", toast());

		main = menu(7);
		type(main, R.id.regmobileno, "9123456780");
		press(main, "Register");
		press(main, "Register Confirm");
		// 9123456780 already belongs to SV1002, as the fund transfer lookup in MoneyTest shows.
		assertEquals("Mobile Number already exist.", toast());
		// Neither refusal added an account, so the server still holds its starting two.
		assertEquals(2, server.accounts.size());
	}

	@Test
	public void bankDetailsListEachStoredBankOrSayNoneIsAvailable() {
		setUpApp(true);
		TableLayout table = menu(8).findViewById(R.id.table123);
		assertEquals("Name:State Bank\nCode:SBI\nA/C no:30012345678\nIFSC:SBIN0001234",
				((TextView) table.getChildAt(0)).getText().toString());
		// Banks sit at even child indices, so the second bank is read at index 2.
		assertEquals("Name:City Bank\nCode:CTB\nA/C no:50098765432\nIFSC:CITI0005678",
				((TextView) table.getChildAt(2)).getText().toString());

		// An init reply whose WEB element is empty leaves no banks to list.
		db.setInit("<DATA><WEB /></DATA>");
		assertEquals("Bank Detail is not avilable.", text(menu(8), R.id.bankdetail));
	}

	@Test
	public void changingTheWebPasswordInTheMenuChangesItOnTheServerAndAsksForTheNewLogin() {
		setUpApp(true);
		MainActivity1 main = menu(9);
		type(main, R.id.txt_oldpasswd, "pass123");
		// The characters & and + change meaning inside a URL query, so this checks that they reach
		// the server unchanged.
		type(main, R.id.txt_newpasswd, "new&pw+1");
		type(main, R.id.txt_confirmpasswd, "new&pw+1");
		click(main, R.id.btn_proceed);

		assertEquals("Please Configure Your New Web Pin...", toast());
		assertEquals("new&pw+1", server.accounts.get("SV1001").password);
		assertEquals(Webpin.class, nextScreen(main));

		// the stored password goes with each request as it is
		db.changeWebPin("SV1001", "new&pw+1");
		// 5000.00 is SV1001's starting balance, fetched here with the new password.
		assertEquals("INR 5000.00", text(menu(1), R.id.window_name));
	}

	@Test
	public void changePasswordScreenRefusesAMismatchAndAWrongOldPasswordThenChangesIt() {
		setUpApp(true);
		ChangePasswordActivity screen = start(ChangePasswordActivity.class);
		type(screen, R.id.txt_oldpasswd, "pass123");
		type(screen, R.id.txt_newpasswd, "newpass1");
		type(screen, R.id.txt_confirmpasswd, "newpass2");
		press(screen, "Change Password");
		assertEquals("Retype same password", toast());

		type(screen, R.id.txt_oldpasswd, "wrong");
		type(screen, R.id.txt_confirmpasswd, "newpass1");
		press(screen, "Change Password");
		assertEquals("Please Enter Correct Old Password", toast());
		// A wrong old password leaves the server's copy unchanged.
		assertEquals("pass123", server.accounts.get("SV1001").password);

		type(screen, R.id.txt_oldpasswd, "pass123");
		type(screen, R.id.txt_newpasswd, "new#pw%1");
		type(screen, R.id.txt_confirmpasswd, "new#pw%1");
		press(screen, "Change Password");
		assertEquals("new#pw%1", server.accounts.get("SV1001").password);
		assertEquals(Webpin.class, nextScreen(screen));
	}

	@Test
	public void changingTheAppPinInTheMenuSavesItAndLocksTheApp() {
		setUpApp(true);
		MainActivity1 main = menu(10);
		type(main, R.id.oldpin, "1111");
		type(main, R.id.newpin, "5678");
		type(main, R.id.retypepin, "5678");
		click(main, R.id.btn_proceed);
		// 1111 is wrong because the setup's pin is 1234.
		assertEquals("Wrong Old Pin", toast());

		type(main, R.id.oldpin, "1234");
		click(main, R.id.btn_proceed);
		assertEquals("Pin Saved!!!", toast());
		assertEquals("5678", db.getApp_pin());
		// Saving a new pin locks the app by opening the Mobisuite unlock screen.
		assertEquals(Mobisuite.class, nextScreen(main));
	}

	@Test
	public void loginWithADifferentIdStoresItAndShowsHome() {
		setUpApp(true);
		MainActivity1 main = menu(11);
		click(main, R.id.btn_login);
		assertEquals("Please fill all fields", toast());

		type(main, R.id.webmob, "SV1002");
		type(main, R.id.webpass, "pass123");
		click(main, R.id.btn_login);
		// SV1002's password is pass456, so pass123 is refused.
		assertEquals("Invalid UserId or passwords.", toast());

		type(main, R.id.webpass, "pass456");
		click(main, R.id.btn_login);
		assertEquals("Web Pin saved!!!", toast());
		assertArrayEquals(new String[] { "SV1002", "pass456" }, db.getWeb_pin());
		// A successful login replaces the pin fragment with the home grid.
		assertNotNull(main.findViewById(R.id.grid_op));
	}

	@Test
	public void setModeStoresSmsOrGprs() {
		setUpApp(true);
		MainActivity1 main = menu(12);
		assertTrue(((RadioButton) main.findViewById(R.id.gprs)).isChecked());
		((RadioButton) main.findViewById(R.id.sms)).setChecked(true);
		press(main, "Set");
		assertEquals("SMS mode", toast());
		// SMS is stored as "1" and GPRS as "2".
		assertEquals("1", db.getMode());

		((RadioButton) main.findViewById(R.id.gprs)).setChecked(true);
		press(main, "Set");
		assertEquals("GPRS mode", toast());
		assertEquals("2", db.getMode());
	}

	@Test
	public void gprsModeWithoutAWebLoginOpensWebpin() {
		setUpApp(false);
		db.setMode("1");
		MainActivity1 main = menu(12);
		((RadioButton) main.findViewById(R.id.gprs)).setChecked(true);
		press(main, "Set");
		assertEquals("Web Id & Password not set", toast());
		// Without a stored web login GPRS is refused, the earlier mode "1" stays, and Webpin opens
		// for a login.
		assertEquals("1", db.getMode());
		assertEquals(Webpin.class, nextScreen(main));
	}

	@Test
	public void setVmnStoresTheChosenNumber() {
		setUpApp(true);
		MainActivity1 main = menu(13);
		// The VMN radio buttons have view ids 1 and 2 here, and the first one starts checked.
		assertTrue(((RadioButton) main.findViewById(1)).isChecked());
		assertEquals("9000000002", ((RadioButton) main.findViewById(2)).getText().toString());
		((RadioButton) main.findViewById(2)).setChecked(true);
		press(main, "Set");
		assertEquals("Vmn changed...", toast());
		// The stored VMN is the button's number text, not its view id.
		assertEquals("9000000002", db.getVmn());
	}
}
