/*
 * Shows a remote page inside a WebView. The URL and title come from intent extras, the HTML is
 * fetched in the background with InternetText and injected into the view, and link taps go through
 * shouldOverrideUrlLoading. exit sets the shared quit flag, which this screen and others check in
 * onResume to close themselves.
 */
package com.solvero.wallet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

public class Webview extends Activity {
	WebView webview;
	  String text, pageUrl;
	  TextView app_title;
	  @Override
	  public void onResume()
	  {  // After a pause OR at startup
	    super.onResume();
	  
	   if(MainActivity1.quit==1)
	   	   		 finish();
	  }
	public void exit(View v)
	{
		MainActivity1.quit=1;
		finish();
	}
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_webview);
	    DatabaseHandler db= new DatabaseHandler(Webview.this);
	   
		byte[] data= Base64.decode(db.getLogo(),Base64.NO_WRAP);
		Bitmap bmp=BitmapFactory.decodeByteArray(data, 0, data.length);
		ImageView image= (ImageView) findViewById(R.id.logoimage);
		 image.setImageBitmap(bmp);
		 // The size constants replace the layout's own size; they take effect at the next layout
		 // pass, which has not yet run during onCreate.
		 image.getLayoutParams().height=DatabaseHandler.LOGO_HEIGHT;
		 image.getLayoutParams().width=DatabaseHandler.LOGO_WIDTH;
		 if(!db.getWeb("1").equals(""))
		{
		TextView title= (TextView) findViewById(R.id.title);
		title.setText("");
		}
	
	    webview = (WebView)findViewById(R.id.webviewtext);
	    webview.setWebViewClient(new WebViewClient() {
	    	@Override
	    	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    		return Webview.this.shouldOverrideUrlLoading(view, url);
	    	}
	    });
	    Bundle extras = getIntent().getExtras();
	    // Without extras, pageUrl stays null and the title keeps its layout text.
	    if (extras != null) {
	    pageUrl = extras.getString("url");
	   app_title = (TextView)findViewById(R.id.app_title);
	   app_title.setText(extras.getString("name"));
	    }
	    // Fetches on a background thread so network work stays off the UI thread; the argument
	    // passed to execute is not used.
	    UploadData task = new UploadData();
	    task.execute("");
	    
	  }

	 

	  private class UploadData extends AsyncTask<String, Void, String> 
	  {
	  
	  	@Override
	  	protected String doInBackground(String... h) 
	  	{
	  	    text = InternetText.getText(pageUrl);
	  		return text;
	  	}
	  		
	  	@Override
	  	protected void onPostExecute(String result)
	  	{
	  		
	  		  // With a null base URL the page is treated as about:blank, so relative links resolve
	  		  // against that.
	  		  webview.loadDataWithBaseURL(null, result, "text/html", "UTF-8", null);  
	  		  
	  	}
	  }
	  public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    // Links containing "firstdroid" return false, so the WebView loads them itself; all other
	    // links are loaded explicitly into the same view, so every link stays inside this screen.
	    if (url.contains("firstdroid"))
	    {
	        return false;
	    }
	    // Any other link is loaded into the given view
	     view.loadUrl(url);
	     return true;
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_webview, menu);
		return true;
	}

}
