/*
 * Shows help in a full-screen WebView that loads the help path appended to the server root held by
 * the application object.
 */
package com.norlebex.thermostat;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class HelpWebUI extends Activity{

	private String baseURL=null;
	private String helpURL=null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);	

		baseURL=((BaseURL)getApplicationContext()).getBaseURL();

		WebView webView=new WebView(this);
		
		setContentView(webView);
		
		webView.loadUrl(baseURL+helpURL);
		webView.setInitialScale(0);
	}
}
