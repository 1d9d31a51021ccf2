/*
 * Exercises the screens a user meets before the main menu: web login on Webpin, choosing or
 * changing the app pin on Applicationpin, unlocking on Mobisuite, and signing up on
 * UserRegistrationActivity. Applicationpin behaves according to the Parent extra: opened from
 * Webpin it only asks for a new pin, and opened from MainActivity1 it also checks the old one.
 * Sign-up results appear in alert dialogs rather than toasts.
 */
package com.solvero.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.aks.android_library._Function;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import server.WalletServer;

/** Jobs 3 to 6: web login, choosing the app pin, unlocking, and signing up. */
public class LoginTest extends WalletTestBase {

	/**
	 * The Parent extra names the screen that opened Applicationpin.
	 */
	private static Intent pinScreen(String parent) {
		return new Intent().putExtra("Parent", parent);
	}

	/**
	 * Reads the message of the latest alert dialog, which is where sign-up reports its results.
	 */
	private static String alertMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void webLoginStoresTheLoginAndAsksToChooseAPin() {
		setUpApp(false);
		Webpin webpin = start(Webpin.class);
		type(webpin, R.id.webmob, "SV1001");
		type(webpin, R.id.webpass, "pass123");
		press(webpin, "Login");

		assertEquals("Login Successfully...", toast());
		// The login is stored as an id and password pair.
		assertArrayEquals(new String[] { "SV1001", "pass123" }, db.getWeb_pin());
		Intent next = shadowOf(webpin).getNextStartedActivity();
		// The next screen gets Parent set to Webpin, which makes Applicationpin show CHOOSE PIN.
		assertEquals("Webpin", next.getStringExtra("Parent"));
		assertEquals("CHOOSE PIN", text(start(Applicationpin.class, next), R.id.textapppin));
	}

	@Test
	public void webLoginRefusesAnEmptyIdAndAWrongPassword() {
		setUpApp(false);
		Webpin webpin = start(Webpin.class);
		press(webpin, "Login");
		assertEquals("Please Account Id.", toast());

		type(webpin, R.id.webmob, "SV1001");
		type(webpin, R.id.webpass, "wrong");
		press(webpin, "Login");
		assertEquals("Invalid UserId or passwords.", toast());
		// A refused login stores nothing and stays on Webpin.
		assertEquals("", db.getWeb_pin()[0]);
		assertNull(nextScreen(webpin));
	}

	@Test
	public void choosingTheAppPinStoresItAndOpensMobisuite() {
		setUpApp(true);
		Applicationpin pin = start(Applicationpin.class, pinScreen("Webpin"));
		type(pin, R.id.newpin, "4321");
		type(pin, R.id.retypepin, "4321");
		press(pin, "Save Pin");

		assertEquals("Pin Saved!!!", toast());
		assertEquals("4321", db.getApp_pin());
		assertEquals(Mobisuite.class, nextScreen(pin));

		Applicationpin skipped = start(Applicationpin.class, pinScreen("Webpin"));
		// Skipping also leads on to Mobisuite.
		skipped.findViewById(R.id.txt_skip).performClick();
		assertEquals(Mobisuite.class, nextScreen(skipped));
	}

	@Test
	public void appPinRefusesAMismatchAndAWrongOldPin() {
		setUpApp(true);
		Applicationpin pin = start(Applicationpin.class, pinScreen("MainActivity1"));
		type(pin, R.id.oldpin, "1234");
		type(pin, R.id.newpin, "4321");
		type(pin, R.id.retypepin, "4322");
		press(pin, "Save Pin");
		// 4321 against 4322 fails the retype check, even though the old pin 1234 is right.
		assertEquals("Retype password and Minimum 4 characters", toast());

		type(pin, R.id.oldpin, "9999");
		type(pin, R.id.retypepin, "4321");
		press(pin, "Save Pin");
		// With matching new pins, a wrong old pin is refused and the stored 1234 stays.
		assertEquals("Wrong Old Pin", toast());
		assertEquals("1234", db.getApp_pin());
	}

	@Test
	public void unlockingWithTheAppPinOpensTheMainMenu() {
		setUpApp(true);
		Mobisuite lock = start(Mobisuite.class);
		// The logo is loaded as a bitmap.
		assertNotNull(((BitmapDrawable) ((ImageView) lock.findViewById(R.id.logoimageview)).getDrawable()).getBitmap());

		type(lock, R.id.pin, "0000");
		press(lock, "Unlock");
		assertEquals("Enter correct pin...", toast());
		// A wrong pin opens no other screen.
		assertNull(nextScreen(lock));

		type(lock, R.id.pin, "1234");
		press(lock, "Unlock");
		assertEquals(MainActivity1.class, nextScreen(lock));
	}

	@Test
	public void signingUpCreatesTheUserOnTheServerAndLeadsToWebpin() {
		setUpApp(false);
		Webpin webpin = start(Webpin.class);
		webpin.findViewById(R.id.btn_sign_up).performClick();
		assertEquals(UserRegistrationActivity.class, nextScreen(webpin));
		UserRegistrationActivity signUp = start(UserRegistrationActivity.class);
		type(signUp, R.id.txt_name, "Meera Das");
		type(signUp, R.id.txt_email, "meera@example.com");
		type(signUp, R.id.txt_mobile, "9000011111");
		type(signUp, R.id.txt_confmobile, "9000011111");
		click(signUp, R.id.btn_regme);

		// Success shows this dialog, and the new account takes the next id, SV1003.
		assertEquals("Please check your email & Configuration your web-pin..!!", alertMessage());
		assertEquals("Meera Das", server.accounts.get("SV1003").name);
		// Pressing the dialog's OK button, held in _Function.btn_ok, leads to Webpin.
		_Function.btn_ok.performClick();
		assertEquals(Webpin.class, nextScreen(signUp));
	}

	@Test
	public void signUpRefusesDifferentMobilesAndShowsTheServersRefusal() {
		setUpApp(false);
		UserRegistrationActivity signUp = start(UserRegistrationActivity.class);
		type(signUp, R.id.txt_mobile, "9000011111");
		type(signUp, R.id.txt_confmobile, "9000011112");
		click(signUp, R.id.btn_regme);
		// Different mobile entries are refused on the screen itself.
		assertEquals("Retype same confirm mobile number", alertMessage());

		type(signUp, R.id.txt_mobile, "9876543210");
		type(signUp, R.id.txt_confmobile, "9876543210");
		click(signUp, R.id.btn_regme);
		// 9876543210 is already registered, so the server refuses and no account is added.
		assertEquals("Mobile Number already exist.", alertMessage());
		assertEquals(2, server.accounts.size());
	}

	@Test
	public void existingUserGoesToWebpinWithoutALoginAndToMobisuiteWithOne() {
		setUpApp(false);
		UserRegistrationActivity signUp = start(UserRegistrationActivity.class);
		click(signUp, R.id.btn_existinguser);
		// With no stored login, an existing user is sent to Webpin to log in. Once a login is
		// stored, the user goes straight to the Mobisuite unlock screen.
		assertEquals(Webpin.class, nextScreen(signUp));

		db.changeWebPin("SV1001", "pass123");
		signUp = start(UserRegistrationActivity.class);
		click(signUp, R.id.btn_existinguser);
		assertEquals(Mobisuite.class, nextScreen(signUp));
	}
}
