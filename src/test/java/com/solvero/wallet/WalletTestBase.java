package com.solvero.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import server.WalletServer;

/** Starts the server stand-in for each test, with the JVM's proxy setting pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletTestBase {
	protected WalletServer server;
	protected DatabaseHandler db;

	@Before
	public void startServer() throws Exception {
		dalvik.system.CloseGuard.setEnabled(false);
		server = new WalletServer(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		// AsyncTasks run as they are started; their onPostExecute waits for idle()
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MainActivity1.quit = 0;
		MainActivity1Fragment.Wallets.clear();
		MainActivity1Fragment.WalletName.clear();
		db = new DatabaseHandler(RuntimeEnvironment.getApplication());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** The stored setup that the first-run setup leaves, read by DatabaseHandler as MobiSuiteInit hands it on. */
	protected void setUpApp(boolean loggedIn) {
		String query = "?un=" + WalletServer.DOWNLOAD_CODE;
		db.setURLCode(server.base());
		db.setInit(InternetText.getText(server.base() + "/getxml.php" + query));
		db.setInit3(InternetText.getText(server.base() + "/get_op_types.php" + query));
		db.setInit2(InternetText.getText(server.base() + "/get_operators.php" + query));
		if (loggedIn) {
			db.changeWebPin("SV1001", "pass123");
		}
	}

	/** A recharge by SV1001 straight on the server, so that there are orders and statement rows. */
	protected void recharge(String operator, String number, String amount) {
		InternetText.getText(db.getWeb("5") + "?msg=RC%20" + operator + "%20" + number + "%20" + amount
				+ "&Password=pass123&loginid=SV1001");
	}

	protected static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Opens MainActivity1 and clicks the menu item at that position. */
	protected static MainActivity1 menu(int item) {
		MainActivity1 main = start(MainActivity1.class);
		ListView list = main.findViewById(R.id.list_slidermenu);
		shadowOf(list).performItemClick(item);
		idle();
		return main;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	protected static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	protected static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	/** Clicks the visible button with that label, as a user does. */
	protected static void press(Activity screen, String label) {
		View button = find(screen.getWindow().getDecorView(), label);
		if (button == null) {
			throw new AssertionError("No button " + label);
		}
		button.performClick();
		idle();
	}

	private static View find(View view, String label) {
		if (view instanceof Button && view.isShown()
				&& ((Button) view).getText().toString().equals(label)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), label);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	protected static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	protected static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static Class<?> nextScreen(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		try {
			return next == null ? null : Class.forName(next.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
