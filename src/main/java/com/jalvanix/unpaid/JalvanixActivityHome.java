/*
 * Splash screen that fetches an ad in the background and then sends the user to the first screen
 * they have not yet cleared: terms, then sign-up, then the main screen. The request starts in
 * onCreate and all routing happens in onPostExecute, so this screen stays up until the reply is
 * back. The image and link are kept in static fields that other screens read.
 */
package com.jalvanix.unpaid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;

import org.json.JSONObject;

public class JalvanixActivityHome extends Activity{

	/**
	 * Static so later screens can read the ad without a reference to this activity; null until a
	 * fetch in this process has set it.
	 */
	public static String adImageUrl;
	public static String adUrl;
	Intent in;
	String uri = "http://app.appvendor.example/get-add.php?value=5";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the window's features are fixed once content is
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.home_screen);

		new HttpAsyncTask().execute(uri);
	}

	private class HttpAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			return MainActivity.GET(urls[0]);
		}

		// Keeps the ad for the sign-up page, then opens the first screen the user still has to pass
		@Override
		protected void onPostExecute(String result) {
			try {
				// If the reply is not a JSON object with both keys, the empty catch leaves both ad
				// fields as they were, and routing still goes ahead.
				JSONObject json = new JSONObject(result);
				adImageUrl = json.getString("Ad-image");
				adUrl = json.getString("Ad-url");
			} catch (Exception e) {
			}
			SharedPreferences sp = getSharedPreferences("PREFS_NAME", MODE_PRIVATE);
			// Comparing from the constant means a missing "accept" value counts as not accepted
			// instead of throwing.
			if (!"OK".equals(sp.getString("accept", null))) {
				in = new Intent(getApplicationContext(), TermsAndCondition.class);
			} else if (sp.getString("username", null) == null) {
				in = new Intent(getApplicationContext(), Sign_up_Page.class);
			} else {
				in = new Intent(getApplicationContext(), MainActivity.class);
			}
			startActivity(in);
			// Finishing takes the splash off the back stack, so Back from the next screen does not
			// return here.
			finish();
		}
	}
}
