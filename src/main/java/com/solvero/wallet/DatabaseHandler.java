/*
 * Keeps the wallet app's local settings in an SQLite database and loads them from XML that is
 * downloaded elsewhere. setInit parses one config document into the VMN, plan, bank and
 * web-setting tables and stores the logo as Base64 text. setInit2 and setInit3 replace the
 * operator list and the operation-type list. The remaining methods read or rewrite single rows,
 * and the user table holds the pin, web login and mode rows, each keyed by idc. Most getters catch
 * their own exceptions and return a fixed fallback value instead of throwing.
 */
package com.solvero.wallet;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.telephony.SmsManager;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.belsadex.info.Info_op_type;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Each reader calls getWritableDatabase on every use, so the database file and its tables are
 * created on the first call from any method. setURLCode and setInit close the handle when they
 * finish, and the next call simply opens it again.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
	public static final String FAQ = "";
	public static final String SUPPORT = "";
	public static final String TNC = "";

	public static final String THEME_COLOR = "#bd000d";
	/**
	 * alert passes this string to Color.parseColor for the toast background, so it must stay in a
	 * hash-prefixed hex form that parseColor accepts.
	 */
	public static final String TOAST_COLOR = "#bd000d";

	public static int LOGO_HEIGHT = 44;
	public static int LOGO_WIDTH = 71;

	public static final String EXTRA_SEPRATOR = ".";

	public static final String BASEURL = "http://app-service.example";
	public static final String CHKOPERATOR = "http://operator-lookup.example/selectoperator.php?num=";
	public static final String URLGETURLCODE = "http://config-host.example/andapp/get_weburl.php?code=";
	/**
	 * These path suffixes contain no host. The ones that end in "?un=" expect the value to be
	 * appended directly after the equals sign.
	 */
	public static final String SUBURLGETXML = "/getxml.php?un=";
	public static final String SUBURLGETOPERATOR = "/get_operators.php?un=";
	public static final String SUBURLGETOPTYPE = "/get_op_types.php?un=";
	public static final String SUBNEWUSERREG = "/register_app_user.php";
	public static final String GETACCOUNTID = "/get_accountid_by_mobile.php?un=";
	public static final String GET_WALLETS = "http://app-service.example/get_wallets.php";
	public static final String WALLETSTATEMENT = "http://app-service.example/get_wallet_statement.php?un=";
	/**
	 * Hash-delimited marker strings. This class declares them but never substitutes them.
	 */
	public static final String TXNID = "#TXNID#";
	public static final String AMOUNT = "#AMOUNT#";
	public static final String MOBILE = "#MOBILE#";
	public static final String OLDPASSWDCODE = "#OLDP#";
	public static final String NEWPASSWDCODE = "#NEWP#";
	public static final String OPERATORCODE = "#OPCODE#";
	public static final String BANKCODE = "#BANKCODE#";
	public static final String WALLETCODE = "#WALLETCODE#";

	/**
	 * The numbers from 6 to 17 are the same idc values that setInit writes into TABLE_WEB, so a
	 * call such as getWeb(LONGCODE) returns the LONGCODE setting. setInit writes no row with idc
	 * 18, so getWeb(EPINFORMATE) returns "".
	 */
	public static final String LONGCODE = "6";
	public static final String BALANCE = "7";
	public static final String FUND_TRANSFER = "8";
	public static final String FUND_REQUEST = "9";
	public static final String REGISTER = "10";
	public static final String COMPLAINT = "11";
	public static final String LAST5 = "12";
	public static final String RECHARGE = "13";
	public static final String SAPERATOR = "14";
	public static final String MSGVAR = "15";
	public static final String MOBVAR = "16";
	public static final String PASS = "17";
	public static final String EPINFORMATE = "18";

	/**
	 * Raising this value makes SQLiteOpenHelper call onUpgrade on an existing database, and
	 * onUpgrade here only shows a toast and leaves the tables as they are.
	 */
	private static final int DATABASE_VERSION = 1;

	private static final String DATABASE_NAME = "ms_table.db";

	/**
	 * Kept only so that alert can build its Toast.
	 */
	private Context context;

	/**
	 * Filled by setInit2, which clears it first, and by updateApp, which appends. The idc column
	 * holds the parsed RTYPE, and the name lookups below match on its name column.
	 */
	private static final String TABLE_OPERATOR = "ms_operator";
	/**
	 * Filled by setInit3. op_type holds the integer OP_ID and op_val holds the text.
	 */
	private static final String TABLE_OP_TYPE = "ms_op_type";
	/**
	 * setURLCode deletes before it inserts, so the table holds at most one row.
	 */
	private static final String TABLE_URLCODE = "ms_urlcode";
	// rows by idc: 1 = app pin, 2 = web login, 3 = mode
	private static final String TABLE_USERID = "ms_userid";
	/**
	 * Maps an idc and the first ten characters of a number to a code. setCache only inserts, so
	 * repeated keys produce duplicate rows, and getCache reads whichever row comes first.
	 */
	private static final String TABLE_CACHE = "ms_cache";
	/**
	 * id is the element's position plus one, assigned by setInit. idc is 1 on the row currently
	 * selected and 0 on all others.
	 */
	private static final String TABLE_VMN = "ms_vmn";
	/**
	 * One row per setting, keyed by idc from 1 to 17 as written in setInit.
	 */
	private static final String TABLE_WEB = "ms_web";
	private static final String TABLE_PLANCODE = "ms_plancode";
	private static final String TABLE_BANK = "ms_bank";
	/**
	 * Holds a single Base64 string of the downloaded logo image, even though the column is
	 * declared BLOB.
	 */
	private static final String TABLE_LOGO = "ms_logo";

	/**
	 * The superclass does not open or create the file here. That happens on the first
	 * getWritableDatabase call.
	 */
	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String CREATE_TABLE = "CREATE TABLE " + TABLE_URLCODE
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ "_urlcode TEXT" + ")";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE " + TABLE_USERID
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ "idc INTEGER," + "user TEXT," + "pass TEXT" + ")";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE " + TABLE_OPERATOR
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ "idc INTEGER," + "name TEXT," + "code TEXT,"
				+ "logo TEXT)";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE " + TABLE_OP_TYPE
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ "op_type INTEGER," + "op_val TEXT"

				+ ")";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE " + TABLE_CACHE
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ "idc INTEGER," + "num TEXT," + "code TEXT" + ")";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE " + TABLE_VMN + "("
				+ "id INTEGER," + "idc INTEGER," + "name TEXT" + ")";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE " + TABLE_PLANCODE
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ "code TEXT," + "name TEXT" + ")";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE " + TABLE_BANK
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ "name TEXT," + "code TEXT," + "acno TEXT," + "ifsc TEXT"
				+ ")";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE " + TABLE_LOGO + "(" + "logo BLOB"
				+ ")";
		db.execSQL(CREATE_TABLE);

		CREATE_TABLE = "CREATE TABLE " + TABLE_WEB
				+ "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ "idc INTEGER," + "name TEXT" + ")";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		alert("Databse error");
	}

	/**
	 * Returns the name column of the first TABLE_WEB row with this idc. The bound text is compared
	 * against an INTEGER column, and SQLite converts "5" to 5 before comparing. It returns "" when
	 * no row exists or the value is empty, and also when the value is null, because equals on null
	 * throws and the catch swallows it.
	 */
	public String getWeb(String idc) {
		String ret = "";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("select name from " + TABLE_WEB
					+ " where idc=?", new String[] { idc });
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					if (!cursor.getString(0).equals("")) {
						ret = cursor.getString(0);
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getWeb" + e);
		}
		Log.i("", "check get web==" + ret);
		return ret;
	}

	/**
	 * Returns the Base64 text that setInit stored, or "" when the table is empty or the stored
	 * value is empty. The value was inserted as a string, so getString reads it back unchanged.
	 */
	public String getLogo() {
		String ret = "";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("select logo from " + TABLE_LOGO,
					null);
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					if (!cursor.getString(0).equals("")) {
						ret = cursor.getString(0);
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getLogo" + e);
		}
		Log.i("", "check get logo==" + ret);
		return ret;
	}

	/**
	 * Runs DownloadFromUrl off the calling thread. setInit waits for it with get(), so the caller
	 * still blocks until the download finishes.
	 */
	class getDownloadBkg extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... param) {

			return (DownloadFromUrl(param[0]));
		}
	}

	/**
	 * Reads exactly Content-Length bytes and returns them as Base64 without line breaks. For
	 * example, a 3-byte body becomes 4 characters. Any failure yields the encoding of an empty
	 * array, which is "". That includes an unknown length of -1, where new byte[-1] throws, and a
	 * stream that ends early.
	 */
	public String DownloadFromUrl(String imageURL) {
		byte[] imageBlob = new byte[1];
		DefaultHttpClient httpclient = new DefaultHttpClient();
		try {
			HttpGet request = new HttpGet(imageURL);
			HttpResponse response = httpclient.execute(request);
			HttpEntity entity = response.getEntity();
			int imageLength = (int) (entity.getContentLength());
			InputStream is = entity.getContent();
			imageBlob = new byte[imageLength];
			int bytesRead = 0;
			// A single read may return fewer bytes than were asked for, so the loop advances the
			// offset until the whole declared length is filled.
			while (bytesRead < imageLength) {
				int n = is.read(imageBlob, bytesRead, imageLength - bytesRead);
				if (n < 0) {
					throw new IOException("Logo download ended early");
				}
				bytesRead += n;
			}
		} catch (Exception e) {
			imageBlob = new byte[0];
		} finally {
			// Runs on success and on failure alike, so the client's connections are released
			// either way.
			httpclient.getConnectionManager().shutdown();
		}
		return Base64.encodeToString(imageBlob, Base64.NO_WRAP);
	}

	/**
	 * Deleting before inserting keeps the table at a single row, which is what getUrlCode reads.
	 */
	public void setURLCode(String urlCode) {
		SQLiteDatabase db = this.getWritableDatabase();
		Log.i("", "inserturlcode==" + urlCode);
		db.delete(TABLE_URLCODE, null, null);
		ContentValues values = new ContentValues();
		values.put("_urlcode", urlCode);
		Log.i("", "value in url code table==" + urlCode);
		db.insert(TABLE_URLCODE, null, values);
		db.close();
	}

	/**
	 * Returns the single stored code, or "" when none is stored, the value is empty, or a read
	 * fails.
	 */
	public String getUrlCode() {
		String ret = "";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db
					.rawQuery("select _urlcode from " + TABLE_URLCODE, null);
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					if (!cursor.getString(0).equals("")) {
						ret = cursor.getString(cursor
								.getColumnIndexOrThrow("_urlcode"));
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getWeb" + e);
		}
		Log.i("", "check get URL code==" + ret);
		return ret;
	}

	/**
	 * Each section of the XML sits in its own try block, so a failure in one section still lets
	 * the later sections run. Each section empties its table before inserting, so a failure
	 * partway through leaves that table partly filled. The logo download is the only blocking
	 * network step in this method.
	 */
	public void setInit(String downdata) {
		Log.i("", "vmn get xml==" + downdata);
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			final String KEY_VMNNO = "VMNNO";
			final String KEY_PLANCODE = "PLANCODE";
			final String KEY_PLANCODENAME = "NAME";
			final String KEY_PLANCODECODE = "CODE";
			final String KEY_BANKCODE = "BANKDETAILS";
			final String KEY_BANKNAME = "BANKNAME";
			final String KEY_BANKCODESTR = "BANKCODE";
			final String KEY_BANKACNO = "ACNO";
			final String KEY_BANKIFSC = "IFSC";
			final String KEY_WEB = "WEB";
			final String KEY_LOGOURL = "LOGOURL";
			final String KEY_TCURL = "TCURL";
			final String KEY_FAQ = "FAQ";
			final String KEY_SUPPORT = "SUPPORT";
			final String KEY_FORWARDING = "FURL";
			final String KEY_LONGCODE = "LONGCODE";
			final String KEY_BALANCE = "BALANCE";
			final String KEY_FUND_TRANSFER = "FUND_TRANSFER";
			final String KEY_FUND_REQUEST = "FUND_REQUEST";
			final String KEY_REGISTER = "REGISTER";
			final String KEY_COMPLAINT = "COMPLAINT";
			final String KEY_LAST5 = "LAST5";
			final String KEY_RECHARGE = "RECHARGE";
			final String KEY_SAPERATOR = "SAPERATOR";
			final String KEY_MSGVAR = "MSGVAR";
			final String KEY_MOBVAR = "MOBVAR";
			final String KEY_PASS = "PASS";

			XMLParser parser = new XMLParser();
			Document doc = parser.getDomElement(downdata);
			NodeList nl;

			try {
				db.delete(TABLE_VMN, null, null);
				nl = doc.getElementsByTagName(KEY_VMNNO);
				// For example, three VMNNO nodes produce ids 1, 2 and 3 with idc values 1, 0 and
				// 0. The first number therefore starts out selected for getVmn and getVmnId.
				for (int i = 0; i < nl.getLength(); i++) {
					// Reads the first child node directly, rather than searching for a text child
					// as getElementValue does.
					String op = getElementValueVMN(nl.item(i));
					ContentValues values = new ContentValues();
					values.put("id", (i + 1));
					values.put("idc", ((i == 0) ? 1 : 0));
					values.put("name", op);
					Log.i((i == 0) ? 1 + "" : "" + 0, "value in vmn table==" + op);
					db.insert(TABLE_VMN, null, values);
				}
			} catch (Exception e) {
				Log.i("", "error in get xml vmn==" + e);
			}

			try {
				db.delete(TABLE_PLANCODE, null, null);
				nl = doc.getElementsByTagName(KEY_PLANCODE);

				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);
					String op = parser.getValue(e, KEY_PLANCODENAME);
					String code = parser.getValue(e, KEY_PLANCODECODE);
					ContentValues values = new ContentValues();
					values.put("name", op);
					values.put("code", code);
					Log.i(code + "", "name gh==" + op);
					db.insert(TABLE_PLANCODE, null, values);
				}
			} catch (Exception e) {
				Log.i("", "error in get xml plan==" + e);
			}

			try {
				db.delete(TABLE_BANK, null, null);
				nl = doc.getElementsByTagName(KEY_BANKCODE);

				for (int i = 0; i < nl.getLength(); i++) {
					Element e = (Element) nl.item(i);
					String op = parser.getValue(e, KEY_BANKNAME);
					String code = parser.getValue(e, KEY_BANKCODESTR);
					String acno = parser.getValue(e, KEY_BANKACNO);
					String ifsc = parser.getValue(e, KEY_BANKIFSC);
					ContentValues values = new ContentValues();
					values.put("name", op);
					values.put("code", code);
					values.put("acno", acno);
					values.put("ifsc", ifsc);
					db.insert(TABLE_BANK, null, values);
				}
			} catch (Exception e) {
				Log.i("", "error in get xml==" + e);
			}

			try {
				db.delete(TABLE_WEB, null, null);
				db.delete(TABLE_LOGO, null, null);
				nl = doc.getElementsByTagName(KEY_WEB);

				// Only the first WEB element is read, and every setting below comes from its
				// children.
				Element e = (Element) nl.item(0);
				// These log calls have their own catch, so a failure while logging cannot skip the
				// inserts that follow.
				try {
					Log.i("1", "check me==" + parser.getValue(e, KEY_LOGOURL));
					Log.i("2", "check me==" + parser.getValue(e, KEY_TCURL));
					Log.i("3", "check me==" + parser.getValue(e, KEY_FAQ));
					Log.i("4", "check me==" + parser.getValue(e, KEY_SUPPORT));
					Log.i("5", "check me==" + parser.getValue(e, KEY_FORWARDING));
					Log.i("6", "check me==" + parser.getValue(e, KEY_LONGCODE));
					Log.i("7", "check me==" + parser.getValue(e, KEY_BALANCE));
					Log.i("8", "check me==" + parser.getValue(e, KEY_FUND_TRANSFER));
					Log.i("9", "check me==" + parser.getValue(e, KEY_FUND_REQUEST));
					Log.i("10", "check me==" + parser.getValue(e, KEY_REGISTER));
					Log.i("11", "check me==" + parser.getValue(e, KEY_COMPLAINT));
					Log.i("12", "check me==" + parser.getValue(e, KEY_LAST5));
					Log.i("13", "check me==" + parser.getValue(e, KEY_RECHARGE));
				} catch (Exception er) {
					Log.i("", "error in get xml web===" + er);
					er.printStackTrace();
				}

				// The idc values are fixed positions. 1 is the logo URL, 2 is the TCURL value, 3
				// is FAQ, 4 is SUPPORT and 5 is FURL. Values 6 to 17 line up with the public
				// constants from LONGCODE to PASS, so changing any number here breaks the matching
				// getWeb lookups.
				ContentValues values = new ContentValues();
				values.put("idc", 1);
				values.put("name", parser.getValue(e, KEY_LOGOURL));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 2);
				values.put("name", parser.getValue(e, KEY_TCURL));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 3);
				values.put("name", parser.getValue(e, KEY_FAQ));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 4);
				values.put("name", parser.getValue(e, KEY_SUPPORT));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 5);
				values.put("name", parser.getValue(e, KEY_FORWARDING));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 6);
				values.put("name", parser.getValue(e, KEY_LONGCODE));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 7);
				values.put("name", parser.getValue(e, KEY_BALANCE));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 8);
				values.put("name", parser.getValue(e, KEY_FUND_TRANSFER));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 9);
				values.put("name", parser.getValue(e, KEY_FUND_REQUEST));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 10);
				values.put("name", parser.getValue(e, KEY_REGISTER));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 11);
				values.put("name", parser.getValue(e, KEY_COMPLAINT));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 12);
				values.put("name", parser.getValue(e, KEY_LAST5));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 13);
				values.put("name", parser.getValue(e, KEY_RECHARGE));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 14);
				values.put("name", parser.getValue(e, KEY_SAPERATOR));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 15);
				values.put("name", parser.getValue(e, KEY_MSGVAR));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 16);
				values.put("name", parser.getValue(e, KEY_MOBVAR));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				values.put("idc", 17);
				values.put("name", parser.getValue(e, KEY_PASS));
				db.insert(TABLE_WEB, null, values);

				values = new ContentValues();
				// The same LOGOURL value is also stored as web idc 1. Here it is downloaded, and
				// the Base64 result is stored even when it is "".
				String imgloc = parser.getValue(e, KEY_LOGOURL);
				String Logo = new getDownloadBkg().execute(imgloc).get();
				values.put("logo", Logo);
				db.insert(TABLE_LOGO, null, values);

			} catch (Exception e) {
				Log.i("", "error in get xml web==" + e);
			}

			db.close();
		} catch (Exception e) {
			Log.d("chk", "setInit:" + e);
		}
	}

	/**
	 * Has no catch, so a non-numeric RTYPE throws NumberFormatException out of this method. By
	 * then the table has already been cleared and the earlier rows inserted.
	 */
	public void setInit2(String downdata) {
		SQLiteDatabase db = this.getWritableDatabase();
		final String KEY_OPERATOR = "OPERATOR";
		final String KEY_OPERATORNAME = "OPNAME";
		final String KEY_OPERATORCODE = "OPCODE";
		final String KEY_RTYPE = "RTYPE";
		final String KEY_LOGO = "IMG";

		XMLParser parser = new XMLParser();
		Document doc = parser.getDomElement(downdata);
		NodeList nl = doc.getElementsByTagName(KEY_OPERATOR);
		db.delete(TABLE_OPERATOR, null, null);
		Log.i("OPERATOR SIZE", "operatore size===" + nl.getLength());

		for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			String idc = parser.getValue(e, KEY_RTYPE);
			String name = parser.getValue(e, KEY_OPERATORNAME);
			String code = parser.getValue(e, KEY_OPERATORCODE);
			String logo = parser.getValue(e, KEY_LOGO);
			ContentValues values = new ContentValues();
			// The RTYPE text becomes the integer idc that getOperator filters on.
			values.put("idc", Integer.parseInt(idc));
			values.put("name", name);
			values.put("code", code);
			try {
				values.put("logo", logo);
			} catch (Exception le) {
				le.printStackTrace();
			}
			db.insert(TABLE_OPERATOR, null, values);
		}
	}

	/**
	 * Like setInit2, this method clears the table first and lets parse errors propagate. A
	 * non-integer OP_ID stops the load with the rows inserted so far.
	 */
	public void setInit3(String downdata) {
		SQLiteDatabase db = this.getWritableDatabase();
		final String KEY_OP_TYPE = "TYPE";
		final String KEY_OP_ID = "OP_ID";
		final String KEY_OP_VAL = "OP_VAL";

		XMLParser parser = new XMLParser();
		Document doc = parser.getDomElement(downdata);
		NodeList nl = doc.getElementsByTagName(KEY_OP_TYPE);
		db.delete(TABLE_OP_TYPE, null, null);
		Log.i("", "operatore size===" + nl.getLength());

		for (int i = 0; i < nl.getLength(); i++) {
			Element e = (Element) nl.item(i);
			String idc = parser.getValue(e, KEY_OP_ID);
			String name = parser.getValue(e, KEY_OP_VAL);
			ContentValues values = new ContentValues();
			values.put("op_type", Integer.parseInt(idc));
			values.put("op_val", name);
			Log.i("" + name, "Rtype of oppp==" + Integer.parseInt(idc));
			db.insert(TABLE_OP_TYPE, null, values);
		}
	}

	/**
	 * Returns the value of the first text child and skips any element children. For example,
	 * <A><B/>x</A> gives "x". It returns "" for a null node or when no text child exists.
	 */
	public final String getElementValue(Node elem) {
		Node kid;
		if (elem != null) {
			if (elem.hasChildNodes()) {
				for (kid = elem.getFirstChild(); kid != null; kid = kid
						.getNextSibling()) {
					if (kid.getNodeType() == Node.TEXT_NODE) {
						return kid.getNodeValue();
					}
				}
			}
		}
		return "";
	}

	/**
	 * Returns the first child's value whatever its type, so a text child gives its text. An
	 * element child gives null, because DOM element nodes have no node value.
	 */
	public final String getElementValueVMN(Node elem) {
		Node kid;
		if (elem != null) {
			if (elem.hasChildNodes()) {
				kid = elem.getFirstChild();
				if (kid != null) {
					return kid.getNodeValue();
				}
			}
		}
		return "";
	}

	/**
	 * Despite the parameter name, this matches on the operator name column. It returns "NL" when
	 * there is no match, when the code is empty, or on error.
	 */
	public String getCodeById(String id) {
		String ret = "NL";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("select code from "
					+ TABLE_OPERATOR + " where name=?", new String[] { id });
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					if (!cursor.getString(0).equals("")) {
						ret = cursor.getString(0);
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getCache" + e);
		}
		return ret;
	}

	/**
	 * Selects pinamount from the operator table by name. It returns "" when no value is found or
	 * the query throws.
	 */
	public String getAmountById(String id) {
		String ret = "";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db
					.rawQuery("select pinamount from " + TABLE_OPERATOR
							+ " where name=?", new String[] { id });
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					if (!cursor.getString(0).equals("")) {
						ret = cursor.getString(0);
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getCache" + e);
		}
		return ret;
	}

	/**
	 * Returns the stored logo string for the named operator, or "N/A" when there is none. The
	 * column is located by name, not by position.
	 */
	public String getOpLogo(String name) {
		String ret = "N/A";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("select logo from " + TABLE_OPERATOR
					+ " where name=?", new String[] { name });
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					if (!cursor.getString(cursor.getColumnIndex("logo"))
							.equals("")) {
						ret = cursor.getString(cursor.getColumnIndex("logo"));
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getCache" + e);
		}
		Log.d("ret", "" + ret);
		return ret;
	}

	/**
	 * Same query as getCodeById, with the same "NL" fallback.
	 */
	public String getCode(String name) {
		String ret = "NL";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("select code from "
					+ TABLE_OPERATOR + " where name=?", new String[] { name });
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					if (!cursor.getString(0).equals("")) {
						ret = cursor.getString(0);
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getCache" + e);
		}
		return ret;
	}

	/**
	 * The key is the first ten characters of num. For example, "98765432101" looks up
	 * "9876543210". A num shorter than ten characters makes substring throw, and the method
	 * returns "ERR". The idc is an int, so it is concatenated into the SQL while the number is
	 * bound.
	 */
	public String getCache(int idc, String num) {
		String ret = "ERR";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Log.d("chk", "select code from " + TABLE_CACHE
					+ " where idc=" + idc + " and num='"
					+ num.substring(0, 10) + "'");
			Cursor cursor = db.rawQuery("select code from " + TABLE_CACHE
					+ " where idc=" + idc + " and num=?",
					new String[] { num.substring(0, 10) });
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					if (!cursor.getString(0).equals("")) {
						ret = cursor.getString(0);
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getCache" + e);
		}
		return ret;
	}

	/**
	 * Truncates the number to ten characters, the same way getCache does, so a later lookup
	 * matches. A number shorter than ten characters throws inside the try, and nothing is stored.
	 */
	public void setCache(int idc, String num, String code) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("idc", idc);
			values.put("num", num.substring(0, 10));
			values.put("code", code);
			db.insert(TABLE_CACHE, null, values);
		} catch (Exception e) {
			Log.d("chk", "setCache" + e);
		}
	}

	/**
	 * Reads the pass column of the idc 3 row. It falls back to "2" when no row exists or the value
	 * is empty.
	 */
	public String getMode() {
		String mode = "2";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT pass FROM " + TABLE_USERID
					+ " where idc=3", null);

			if (cursor.moveToFirst()) {
				if (!cursor.getString(0).equals("")) {
					mode = cursor.getString(0);
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getMode" + e);
		}
		return mode;
	}

	/**
	 * Delete-then-insert keeps a single idc 3 row. It returns false only when an exception was
	 * caught.
	 */
	public Boolean setMode(String mode) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			db.delete(TABLE_USERID, "idc=3", null);
			ContentValues values = new ContentValues();
			values.put("idc", 3);
			values.put("user", "");
			values.put("pass", mode);
			db.insert(TABLE_USERID, null, values);
		} catch (Exception e) {
			Log.d("chk", "setMode" + e);
			return false;
		}
		return true;
	}

	/**
	 * The array is sized to the row count, so no matching rows gives a zero-length array. The
	 * initial two-element value is returned only if the query itself throws. The idc text is bound
	 * against an INTEGER column, and SQLite's integer affinity lets "1" match rows stored as 1.
	 */
	public String[] getOperator(String idc) {
		String[] operators = { "blank", null };
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT id,name FROM "
					+ TABLE_OPERATOR + " where idc=?",
					new String[] { String.valueOf(idc) });
			operators = new String[cursor.getCount()];
			if (cursor.moveToFirst()) {
				for (int i = 0; i < cursor.getCount(); i++) {
					operators[i] = cursor.getString(1);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getOperator" + e);
		}
		return operators;
	}


	/**
	 * Returns only the bank names, in query order. It gives an empty array when TABLE_BANK has no
	 * rows.
	 */
	public String[] getFundRequest() {
		String[] banks = { "blank", null };
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT id,name FROM " + TABLE_BANK,
					null);
			banks = new String[cursor.getCount()];
			Log.d("", "" + banks.length);

			if (cursor.moveToFirst()) {
				for (int i = 0; i < cursor.getCount(); i++) {
					banks[i] = cursor.getString(1);
					cursor.moveToNext();
				}
			}
			cursor.close();

		} catch (Exception e) {
			Log.d("chk", "getFundRequest" + e);
		}

		return banks;
	}

	/**
	 * Matches on the exact bank name and returns "NL" when there is no match, the code is empty,
	 * or a read fails.
	 */
	public String getBankCodeByName(String id) {
		String ret = "NL";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("select code from " + TABLE_BANK
					+ " where name=?", new String[] { id });
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					if (!cursor.getString(0).equals("")) {
						ret = cursor.getString(0);
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getBankCodeByName" + e);
		}
		return ret;
	}

	/**
	 * SELECT * follows the onCreate column order: 0 is id, then name, code, acno and ifsc. The
	 * bank's four fields are joined into one multi-line display string.
	 */
	public String[] getBanks() {
		String[] bankList = { "blank", null };
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_BANK, null);
			bankList = new String[cursor.getCount()];

			if (cursor.moveToFirst()) {
				for (int i = 0; i < cursor.getCount(); i++) {
					bankList[i] = "Name:" + cursor.getString(1) + "\nCode:"
							+ cursor.getString(2) + "\nA/C no:"
							+ cursor.getString(3) + "\nIFSC:"
							+ cursor.getString(4);
					cursor.moveToNext();
				}
			}
			cursor.close();

		} catch (Exception e) {
			Log.d("chk", "getPlanName" + e);
		}

		return bankList;
	}

	/**
	 * Names are uppercased for display. SQLite's default "=" comparison is case-sensitive, so
	 * passing a display name back to getPlanCodeByName matches only if the stored name was already
	 * uppercase.
	 */
	public String[] getPlanName() {
		String[] planNames = { "blank", null };
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT id,name FROM " + TABLE_PLANCODE,
					null);
			planNames = new String[cursor.getCount()];

			if (cursor.moveToFirst()) {
				for (int i = 0; i < cursor.getCount(); i++) {
					planNames[i] = cursor.getString(1).toUpperCase();
					cursor.moveToNext();
				}
			}
			cursor.close();

		} catch (Exception e) {
			Log.d("chk", "getPlanName" + e);
		}

		return planNames;
	}

	/**
	 * Returns "NL" when the name has no exact match, the code is empty, or a read fails.
	 */
	public String getPlanCodeByName(String id) {
		String ret = "NL";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("select code from " + TABLE_PLANCODE
					+ " where name=?", new String[] { id });
			if (cursor.getCount() != 0) {
				if (cursor.moveToFirst()) {
					if (!cursor.getString(0).equals("")) {
						ret = cursor.getString(0);
					}
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getPlanCodeByName" + e);
		}
		return ret;
	}

	/**
	 * Returns the pass column of the idc 1 row. When that row is missing or empty, it returns the
	 * literal initial value above.
	 */
	public String getApp_pin() {
		String pin = "1234";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT pass FROM " + TABLE_USERID
					+ " where idc=1", null);
			if (cursor.moveToFirst()) {
				if (!cursor.getString(0).equals("")) {
					pin = cursor.getString(0);
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getApp_pin" + e);
		}

		return pin;
	}

	/**
	 * Delete-then-insert keeps one pin row, and failures are only logged.
	 */
	public void changeApp_pin(String pin) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			db.delete(TABLE_USERID, "idc=1", null);
			ContentValues values = new ContentValues();
			values.put("idc", 1);
			values.put("user", "");
			values.put("pass", pin);
			db.insert(TABLE_USERID, null, values);
		} catch (Exception e) {
			Log.d("chk", "changeApp_pin" + e);
		}
	}

	/**
	 * Returns the name of the VMN row currently flagged with idc 1. It gives "" when no row is
	 * flagged.
	 */
	public String getVmn() {
		String vmn = "";
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT name FROM " + TABLE_VMN
					+ " where idc=1", null);
			if (cursor.moveToFirst()) {
				if (!cursor.getString(0).equals("")) {
					vmn = cursor.getString(0);
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getVmn" + e);
		}

		return vmn;
	}

	/**
	 * Returns every VMN in table order, whatever its flag.
	 */
	public String[] getVmns() {
		String vmns[] = { "blank", null };
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT name FROM " + TABLE_VMN, null);
			vmns = new String[cursor.getCount()];
			if (cursor.moveToFirst()) {
				for (int i = 0; i < cursor.getCount(); i++) {
					vmns[i] = cursor.getString(0);
					Log.w(i + "", "my vmn no===" + vmns[i]);
					cursor.moveToNext();
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getVmns" + e);
		}
		return vmns;
	}

	/**
	 * Returns the id of the flagged VMN, falling back to 1 when no row is flagged.
	 */
	public int getVmnId() {

		int vmn = 1;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT id FROM " + TABLE_VMN
					+ " where idc=1", null);
			if (cursor.moveToFirst()) {
				vmn = cursor.getInt(0);
				cursor.moveToNext();
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getVmnId" + e);
		}
		return vmn;
	}

	/**
	 * First clears the flag on every row, then sets it on the row with this id. If the id matches
	 * no row, nothing stays flagged, so getVmn returns "" and getVmnId returns 1. The method
	 * returns false only when an exception was caught.
	 */
	public Boolean setVmn(String id) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues args = new ContentValues();
			args.put("idc", "0");
			db.update(TABLE_VMN, args, null, null);
			args = new ContentValues();
			args.put("idc", "1");
			db.update(TABLE_VMN, args, "id=?", new String[] { id });
		} catch (Exception e) {
			Log.d("chk", "setMode" + e);
			return false;
		}
		return true;
	}

	/**
	 * Returns the user and pass of the idc 2 row. Both entries stay "" unless the user field is
	 * non-empty.
	 */
	public String[] getWeb_pin() {
		String[] webPin = { "", "" };
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor = db.rawQuery("SELECT user,pass FROM " + TABLE_USERID
					+ " where idc=2", null);
			if (cursor.moveToFirst()) {
				if (!cursor.getString(0).equals("")) {
					webPin[0] = cursor.getString(0);
					webPin[1] = cursor.getString(1);
				}
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("chk", "getWeb_pin" + e);
		}
		return webPin;
	}

	/**
	 * Replaces the single idc 2 row with the given user and pass.
	 */
	public void changeWebPin(String user, String pass) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			db.delete(TABLE_USERID, "idc=2", null);
			ContentValues values = new ContentValues();
			values.put("idc", 2);
			values.put("user", user);
			values.put("pass", pass);
			db.insert(TABLE_USERID, null, values);
		} catch (Exception e) {
			Log.d("chk", "changeWebPin" + e);
		}
	}

	/**
	 * Appends to the operator table without clearing it, so calling it again with the same name
	 * adds a duplicate. It returns false when idc is not an integer.
	 */
	public Boolean updateApp(String idc, String name, String code) {
		try {
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("idc", Integer.parseInt(idc));
			values.put("name", name);
			values.put("code", code);
			db.insert(TABLE_OPERATOR, null, values);
		} catch (Exception e) {
			Log.d("chk", "updateApp" + e);
			return false;
		}
		return true;
	}

	/**
	 * Clears the operation types, all web settings, the web login row and the URL code. The
	 * operator, VMN, bank, plan, logo and cache tables are kept, and so are the pin and mode rows.
	 */
	public void updateDlt() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_OP_TYPE, null, null);

		db.delete(TABLE_WEB, null, null);
		db.delete(TABLE_USERID, "idc=2", null);
		db.delete(TABLE_URLCODE, null, null);
	}

	/**
	 * Shows a short toast at the top centre, 100 pixels down, with TOAST_COLOR as its background.
	 * It needs the context saved by the constructor.
	 */
	public void alert(String str) {
		Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 100);

		View toastView = toast.getView();
		toastView.setBackgroundColor(Color.parseColor(TOAST_COLOR));
		toast.show();
	}
	
	/**
	 * Removes only the web login row. The app pin and mode rows stay in place.
	 */
	public void logout(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_USERID, "idc = 2", null);
	}

	/**
	 * Writes every table to the debug log, with column positions following onCreate. One catch
	 * covers the whole dump, so an error in one table stops the tables after it.
	 */
	public void getLog() {
		String selectQuery = "SELECT  * FROM " + TABLE_USERID;
		SQLiteDatabase db = this.getWritableDatabase();
		try {
			Cursor cursor  = db.rawQuery("select * from " + TABLE_OPERATOR, null);
			if (cursor.moveToFirst()) {
	            do {
	            	Log.d("chk",""+cursor.getString(0));
	            } while (cursor.moveToNext());
			}
			Log.d("chk","--------------------------------------------");
			cursor.close();
			cursor = db.rawQuery(selectQuery, null);
			if (cursor.moveToFirst()) {
	            do {
	            	// the pass column holds pins and passwords, so it is masked
	            	Log.d("chk",cursor.getString(0)+"  "+cursor.getString(1)+"  "+cursor.getString(2)+"  "+"****");
	            } while (cursor.moveToNext());
			}
			Log.d("chk","--------------------------------------------");
			cursor.close();
			cursor = db.rawQuery("SELECT  * FROM " + TABLE_VMN, null);
			if (cursor.moveToFirst()) {
	            do {
	            	Log.d("chk",cursor.getString(0)+"  "+cursor.getString(1)+"  "+cursor.getString(2));
	            } while (cursor.moveToNext());
			}
			Log.d("chk","--------------------------------------------");
			cursor.close();
			cursor = db.rawQuery("SELECT  * FROM " + TABLE_BANK, null);
			if (cursor.moveToFirst()) {
	            do {
	            	Log.d("chk",cursor.getString(0)+"  "+cursor.getString(1)+"  "+cursor.getString(2)+"  "+cursor.getString(3)+"  "+cursor.getString(4));
	            } while (cursor.moveToNext());
			}
			Log.d("chk","--------------------------------------------");
			cursor.close();
			cursor = db.rawQuery("SELECT  * FROM " + TABLE_PLANCODE, null);
			if (cursor.moveToFirst()) {
	            do {
	            	Log.d("chk",cursor.getString(0)+"  "+cursor.getString(1)+"  "+cursor.getString(2));
	            } while (cursor.moveToNext());
			}
			Log.d("chk","--------------------------------------------");
			cursor.close();
			cursor = db.rawQuery("SELECT  * FROM " + TABLE_LOGO, null);
			if (cursor.moveToFirst()) {
	            do {
	            	Log.d("chk",""+cursor.getString(0));
	            } while (cursor.moveToNext());
			}
			Log.d("chk","--------------------------------------------");
			cursor.close();
			cursor = db.rawQuery("SELECT  * FROM " + TABLE_WEB, null);
			if (cursor.moveToFirst()) {
	            do {
	            	Log.d("chk",cursor.getString(0)+"  "+cursor.getString(1)+"  "+cursor.getString(2));
	            } while (cursor.moveToNext());
			}
			Log.d("chk","--------------------------------------------");
			cursor.close();
			cursor = db.rawQuery("SELECT  * FROM " + TABLE_CACHE, null);
			if (cursor.moveToFirst()) {
	            do {
	            	Log.d("chk",cursor.getString(0)+"  "+cursor.getString(1)+"  "+cursor.getString(2)+"  "+cursor.getString(3)+"  ");
	            } while (cursor.moveToNext());
			
			Log.d("chk","--------------------------------------------");
			}
			cursor.close();
		} catch (Exception e) {
			Log.d("db err1", "" + e);
		}
	}

	/**
	 * Requires an active connected network and then a fixed public URL to answer with HTTP 200
	 * within a 3-second connect timeout. Any other status or any exception gives false. The call
	 * blocks the calling thread.
	 */
	public static boolean isOnline(Context c) {
		ConnectivityManager cm = (ConnectivityManager) c
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			try {
				URL url = new URL("http://www.google.com");
				HttpURLConnection urlc = (HttpURLConnection) url
						.openConnection();
				urlc.setConnectTimeout(3000);
				urlc.connect();
				if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
					return true;
				}
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * No sent or delivery intents are passed, so the caller gets no report of whether the message
	 * went out.
	 */
	public static void sendSMS(String phoneNumber, String message) {
		SmsManager sms = SmsManager.getDefault();
		sms.sendTextMessage(phoneNumber, null, message, null, null);
	}

	
	/**
	 * Column 1 is op_type and column 2 is op_val, following the onCreate order. An empty table
	 * gives an empty list, and query errors are not caught here.
	 */
	public ArrayList<Info_op_type> getOptypearr() {
		
		ArrayList<Info_op_type> arrReceive = new ArrayList<Info_op_type>();
		
		SQLiteDatabase db = this.getWritableDatabase();

		String query = "SELECT * FROM " + TABLE_OP_TYPE;
		Cursor csr = db.rawQuery(query, null);

		if (csr.moveToFirst()) {
			
			do {
				Info_op_type record = new Info_op_type();
				
				record.op_id(csr.getInt(1));
				record.op_val(csr.getString(2));
				arrReceive.add(record);
			} while (csr.moveToNext());
		
			
		}
		csr.close();

		return arrReceive;

	}

}
