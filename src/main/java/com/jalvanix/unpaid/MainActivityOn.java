/*
 * Switches a quiet mode for incoming texts on and off from one screen. The yes button posts a
 * status notification, saves the current notification volume and a "Msg" flag in the "SEfText"
 * preferences, mutes notification sound and vibration, and stores "on" in the "ON_OFF"
 * preferences; the no button cancels the notification, restores ringer, vibration and the saved
 * volume, and stores "off". The stored value decides at startup which of the two buttons is
 * visible, so only the action that changes the state is offered. Meanwhile a background request
 * fetches a JSON ad description, and a nested task downloads its image into an ImageView that
 * opens the ad link when tapped.
 */
package com.jalvanix.unpaid;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class MainActivityOn extends Activity {

	static TextToSpeech tts;
	/**
	 * Same id is passed to notify on yes and to cancel on no, so the no button removes exactly the
	 * notification that yes posted.
	 */
	public static final int NOTIFICATION_ID = 0;
	ImageView mainpg_addimageView;
	/**
	 * Holds the "Msg" flag and "OriginalVolume", which the no button reads back to restore the
	 * notification stream.
	 */
	private SharedPreferences sp;
	private SharedPreferences.Editor spfe;
	/**
	 * Filled from the ad JSON in HttpAsyncTask.onPostExecute; adUrl is read again later, when the
	 * ad image is tapped.
	 */
	String adImageUrl, adUrl;
	SharedPreferences preferences;

	/**
	 * Editor of "ON_OFF", assigned in onCreate; being static, it stays null until some instance
	 * has run onCreate.
	 */
	public static SharedPreferences.Editor editor;
	String on;
	Button fbbtn, twitterbtn,saf_tip,how_it_works,personalize_message,instagrambtn,
	youtubebtn,safetextaddbtn, yesbtnon, nobtnon, signupbutton;
	/**
	 * Reused by every click handler; when adUrl is null, the ad tap starts whatever Intent this
	 * field last held.
	 */
	Intent in;
	NotificationManager nmgr;
	AudioManager am;
	Notification noti;
	String msg;
	public static String s = null;
	static String phoneNumber;

	static TextView messageBox;
	/**
	 * Fetched once per onCreate; the reply is expected to be a JSON object with "Ad-image" and
	 * "Ad-url" strings.
	 */
	String uri = "http://app.textapp.example/get-add.php?value=5";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Must run before setContentView, because window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		sp = getSharedPreferences("SEfText", MODE_PRIVATE);

		spfe = sp.edit();
		setContentView(R.layout.on_permission_detail);

		yesbtnon = (Button) findViewById(R.id.yesbtnon);
		nobtnon = (Button) findViewById(R.id.nobtnon);

		fbbtn = (Button) findViewById(R.id.fbbtn);
		twitterbtn = (Button) findViewById(R.id.twitterbtn);
		youtubebtn = (Button) findViewById(R.id.youtubebtn);
		safetextaddbtn = (Button) findViewById(R.id.safetextaddbtn);
		
		instagrambtn = (Button) findViewById(R.id.instagrambtn);
		
		preferences = getSharedPreferences("ON_OFF", MODE_PRIVATE);

		editor = preferences.edit();

		// Null until either button has been tapped once, since only those handlers write "ON".
		on = preferences.getString("ON", null);

		Toast.makeText(getApplicationContext(),
				"main activityOn on value******" + on, Toast.LENGTH_LONG)
				.show();

		// Only the exact string "on" shows the no button; null (first launch) or "off" shows yes.
		// For example, after yes stores "on", the next onCreate hides yes.
		if (on != null && on.equals("on")) {
			nobtnon.setVisibility(View.VISIBLE);
			yesbtnon.setVisibility(View.GONE);
		} else {
			yesbtnon.setVisibility(View.VISIBLE);
			nobtnon.setVisibility(View.GONE);
		}

		nmgr = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// Built on every launch but posted only by the yes handler; its PendingIntent reopens
		// MainActivity when the notification is tapped.
		noti = new Notification(R.drawable.saf_notification, "Quiet-text is on",
				System.currentTimeMillis());
		Intent intent = new Intent(this, MainActivity.class);
		PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);

		noti.setLatestEventInfo(this, "Quiet-Text", "Quiet-text is on", pIntent);
		
		// Results reach the UI only in onPostExecute on the main thread, after this onCreate
		// returns, so mainpg_addimageView is assigned by then.
		new HttpAsyncTask().execute(uri);
		
		
		mainpg_addimageView = (ImageView) findViewById(R.id.sefaddimageview);
		
		how_it_works = (Button) findViewById(R.id.how_it_works);
		saf_tip = (Button) findViewById(R.id.saf_tip);
		
		personalize_message=(Button)findViewById(R.id.personalize_message);
		
		
		
		// Social buttons open their pages with ACTION_VIEW, and the system picks the app that
		// handles each link.
		fbbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				in = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.facebook.com"));
				startActivity(in);
			}
		});

		twitterbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				in = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://twitter.com/ExampleApp"));
				startActivity(in);
			}
		});

		youtubebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				in = new Intent(Intent.ACTION_VIEW, Uri
						.parse("https://www.youtube.com/watch?v=example"));
				startActivity(in);
			}
		});

		safetextaddbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				in = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.textapp.example/personal-text-assistant.html"));
				startActivity(in);
			}
		});
		
		how_it_works.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				in = new Intent(getApplicationContext(),Saf_Text_Working_Detail.class);
				startActivity(in);
				  // Must follow startActivity to apply to this transition.
				  overridePendingTransition(R.anim.below, R.anim.front); 
			}
		});

		
		
		instagrambtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				in = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://instagram.com/ExampleApp"));
				startActivity(in);
			}
		});
		
		
		
		
		saf_tip.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				in = new Intent(getApplicationContext(),Saf_Tip_Detail.class);
				startActivity(in);
				  overridePendingTransition(R.anim.below, R.anim.front); 
			
			}
		});
		
		personalize_message.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				in = new Intent(getApplicationContext(),WithoutCustomised.class);
				startActivity(in);
				  overridePendingTransition(R.anim.below, R.anim.front); 
			
			}
		});
		

		// Shared by yes, which reads the volume before muting, and by no, which restores it.
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		yesbtnon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				nmgr.notify(NOTIFICATION_ID, noti);
				spfe.putBoolean("Msg", true);
				// Saved before startmsgfeatures mutes the stream; otherwise the stored value would
				// be 0. For example, volume 5 is saved, then muted to 0, and a later no restores
				// 5.
				spfe.putInt("OriginalVolume", am.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
				spfe.commit();

				displayNotification();
				startmsgfeatures();

				in = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(in);

				// commit writes synchronously, so "on" is on disk when the next onCreate reads it.
				editor.putString("ON", "on");
				editor.commit();

			}
		});

		nobtnon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				nmgr.cancel(NOTIFICATION_ID);

				spfe.putBoolean("Msg", false);

				spfe.commit();

				in = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(in);

				/*
				 * Save Shared Prefrences
				 */

				editor.clear();
				// clear() is applied first on commit, so "ON" = "off" is left as the only entry in
				// "ON_OFF".
				editor.putString("ON", "off");
				editor.commit();

				/*
				 * When you pressing No Button following line code  
				 * used to set default setting in your mobile 
				 */
				
				am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
				am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
						AudioManager.VIBRATE_SETTING_ON);
				am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
						AudioManager.VIBRATE_SETTING_ON);
				// With no saved volume, falls back to half the maximum by integer division; a
				// maximum of 7 gives 3.
				am.setStreamVolume(AudioManager.STREAM_NOTIFICATION, sp.getInt("OriginalVolume",
						am.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION) / 2), AudioManager.FLAG_PLAY_SOUND);

			}
		});
		
		/*
		 * Directly hit personalize button from main screen
		 */
		Button personalize_message = (Button) findViewById(R.id.personalize_message);
		// Replaces the listener set earlier on the same view, so this tap opens WithoutCustomised
		// without the slide animation.
		personalize_message.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View view) {
			Intent in = new Intent(getApplicationContext(), WithoutCustomised.class);
		startActivity(in);
			
		}
		});
	}

	/**
	 * Blocking request, called from doInBackground because Android refuses network calls on the
	 * main thread. Returns the body as one string, "Did not work!" for a null entity stream, or ""
	 * when any exception is caught and logged.
	 */
	public static String GET(String url) {
		InputStream inputStream = null;
		String result = "";
		try {

			// create HttpClient
			HttpClient httpclient = new DefaultHttpClient();
			// make GET request to the given URL
			HttpResponse httpResponse = httpclient.execute(new HttpGet(url));

			// receive response as inputStream
			inputStream = httpResponse.getEntity().getContent();

			// convert inputstream to string
			if (inputStream != null)
				result = convertInputStreamToString(inputStream);
			else
				result = "Did not work!";

		} catch (Exception e) {
			Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
		}

		return result;
	}

	/**
	 * readLine drops line endings, so lines are joined with no separator: "a\nb" becomes "ab".
	 * Closes both reader and stream on success.
	 */
	private static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		while ((line = bufferedReader.readLine()) != null) {
			result += line;

		}
		bufferedReader.close();
		inputStream.close();
		return result;

	}

	/**
	 * Fetches the ad JSON off the main thread, then starts the image download from onPostExecute.
	 */
	private class HttpAsyncTask extends AsyncTask<String, Void, String> {

		 protected String doInBackground(String... urls) {

			return GET(urls[0]);

			
		}

	

		protected void onPostExecute(String result) {
			

			try {
				JSONObject json;

				// An empty or non-JSON body, or a missing key, throws here; the catch ignores it,
				// so no ad image is loaded.
				json = new JSONObject(result);

				adImageUrl = json.getString("Ad-image");
				adUrl = json.getString("Ad-url");

				// begin retrieving image data from URL
				DownloadImageTask task = new DownloadImageTask();
				// Started from onPostExecute, which runs on the main thread, where
				// AsyncTask.execute must be called.
				task.execute(new String[] { adImageUrl });

			} catch (Exception e) {
				
			}

		}

		private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

			@Override
			protected Bitmap doInBackground(String... urls) {
				Bitmap bitmap = null;
				
				// Only the last decoded bitmap is kept; with the single URL passed here, that is
				// the ad image.
				for (String data : urls) {
					
					bitmap = downloadImage(data);
				}
				return bitmap;
			}

			// Sets the Bitmap returned by doInBackground
			@Override
			protected void onPostExecute(Bitmap result) {
				// result is null when the download or decode failed; the click listener is still
				// attached.
				mainpg_addimageView.setImageBitmap(result);


				mainpg_addimageView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (adUrl != null) {
							in = new Intent(Intent.ACTION_VIEW, Uri
									.parse(adUrl));
							// Together with clearing the component and selector, this limits the
							// view intent to browsable handlers that the system chooses.
							in.addCategory(Intent.CATEGORY_BROWSABLE);
							in.setComponent(null);
							in.setSelector(null);
						}
						startActivity(in);
					}
				});
			}

			// Creates Bitmap from InputStream and returns it
			private Bitmap downloadImage(String url) {
				Bitmap bitmap = null;
				InputStream stream = null;
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				// A sample size of 1 decodes the image at full resolution.
				bmOptions.inSampleSize = 1;

				try {
					stream = getHttpConnection(url);
					bitmap = BitmapFactory.decodeStream(stream, null, bmOptions);
					if (stream != null)
						stream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}

				return bitmap;
			}

			// Makes HttpURLConnection and returns InputStream
			private InputStream getHttpConnection(String urlString)throws IOException {
				InputStream stream = null;
				URL url = new URL(urlString);
				URLConnection connection = url.openConnection();

				try {
					HttpURLConnection httpConnection = (HttpURLConnection) connection;
					httpConnection.setRequestMethod("GET");
					httpConnection.connect();

					// Only an HTTP 200 yields a stream; other codes, or exceptions caught below,
					// return null.
					if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						stream = httpConnection.getInputStream();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return stream;
			}
		}

	}

	protected void displayNotification() {
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

	}

	/**
	 * Mutes the notification stream to 0 and turns off notification and ringer vibration; the no
	 * handler reverses all three.
	 */
	protected void startmsgfeatures() {

		AudioManager soundManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// mute notification volume and turn vibration off

		soundManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, AudioManager.FLAG_PLAY_SOUND);
		soundManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,
				AudioManager.VIBRATE_SETTING_OFF);
		soundManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,
				AudioManager.VIBRATE_SETTING_OFF);
	}

}
