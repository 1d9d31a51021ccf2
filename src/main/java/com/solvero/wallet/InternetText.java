/*
 * Checks whether the device has a connected network and fetches a URL's body as text. getText is
 * static and needs no instance. It returns the decoded body on success and the FAILED constant on
 * any exception, so callers tell the two apart by comparing with FAILED.
 */
package com.solvero.wallet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class InternetText {
	public static final String FAILED = "Check Internet Connection...";

	private Context context;

	public InternetText(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager counts as no connection rather than throwing.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	// Callers compare the failure text with == as well as equals, so it is always this literal
	public static String getText(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			// Decoding once, after all bytes are read, keeps a multi-byte character that straddles
			// two reads intact.
			return out.toString("UTF-8");
		} catch (Exception e) {
			return FAILED;
		}
	}
}
