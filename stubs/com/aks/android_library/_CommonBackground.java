// Stand-in for the _CommonBackground task of com.aks.android_library, which can't be had here:
// execute(url, "GET", Bundle) requests the url with the Bundle as its query and reads the reply
// as a JSON array.
package com.aks.android_library;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;

public abstract class _CommonBackground extends AsyncTask<Object, Void, Object> {
	public ProgressDialog dialog;
	public JSONArray json;

	public _CommonBackground(Activity activity) {
		dialog = new ProgressDialog(activity);
		dialog.setMessage("Please wait...");
	}

	@Override
	protected void onPreExecute() {
		dialog.show();
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			StringBuilder url = new StringBuilder((String) params[0]);
			Bundle query = (Bundle) params[2];
			char sep = url.indexOf("?") < 0 ? '?' : '&';
			for (String key : query.keySet()) {
				url.append(sep).append(key).append('=')
						.append(URLEncoder.encode(String.valueOf(query.get(key)), "UTF-8"));
				sep = '&';
			}
			InputStream in = new URL(url.toString()).openStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			json = new JSONArray(out.toString("UTF-8"));
		} catch (Exception e) {
			json = new JSONArray();
		}
		return json;
	}

	// The first object's status and msg
	public ArrayList<String> getstatusarraylist() {
		ArrayList<String> status = new ArrayList<String>();
		status.add(json.optJSONObject(0) == null ? "false" : json.optJSONObject(0).optString("status"));
		status.add(json.optJSONObject(0) == null ? "" : json.optJSONObject(0).optString("msg"));
		return status;
	}
}
