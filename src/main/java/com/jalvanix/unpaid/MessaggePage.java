/*
 * Shows one auto-reply message for editing, lets the user save it to the preferences file, and in
 * parallel fetches and shows a tappable ad banner. onCreate reads the message type from the
 * launching intent, loads the matching text through setSelectedMsg, and wires the navigation
 * buttons and the submit button. On submit, non-empty text is stored under the message-type key,
 * and the type is returned to the caller as the activity result. The ad runs on two chained
 * background tasks: HttpAsyncTask fetches a JSON object through GET, then DownloadImageTask loads
 * the image it names and makes the banner open the ad link.
 */
package com.jalvanix.unpaid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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

public class MessaggePage extends Activity{

	Button personalize_detail_submit_btn;
	Intent in;
	/**
	 * Taken from the launching intent. It picks the preference key that is read and written, and
	 * it is handed back in the result intent.
	 */
	String msgType;
	
	//***Variables for Add
	ImageView persinalize_addimageView,how_it_works,saf_tip;
	ImageView on_off;
	String adImageUrl;
	String adUrl;
	/**
	 * Endpoint queried by HttpAsyncTask for the JSON object holding the ad image address and the
	 * ad link.
	 */
	String uri= "http://ads.host.example/get-add.php?value=4"; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView adds content, so this call has
		// to come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		//Request to view in portrait mode only...
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//Pan the window so the focused edit-text stays visible above the keyboard...
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.personalize_message_detail);
		
		//Get the type of selected message...
		Intent intent = getIntent();
		// This is null when the extra is absent. In that case setSelectedMsg leaves the field
		// empty and submit stores nothing.
		msgType = intent.getStringExtra(Constants.MSG_LABEL_INDEX_STR);
		//Fetch the add details..
		new HttpAsyncTask().execute(uri);
		
		persinalize_addimageView = (ImageView) findViewById(R.id.sefaddimageview);
		how_it_works=(ImageView) findViewById(R.id.how_it_works);
		saf_tip=(ImageView) findViewById(R.id.saf_tip);
		
		on_off = (ImageView) findViewById(R.id.on_off);
		// Opens MainActivity on top without finishing this screen.
		on_off.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				in = new Intent(getApplicationContext(), MainActivity.class);
				startActivity(in);
				overridePendingTransition(R.anim.below, R.anim.front);
			}
		});
		
		how_it_works
		.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				in = new Intent(getApplicationContext(),Saf_Text_Working_Detail.class);
				startActivity(in);
				overridePendingTransition(R.anim.below, R.anim.front);
				
			}
		});
		
		
		saf_tip
		.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				in = new Intent(getApplicationContext(),Saf_Tip_Detail.class);
				startActivity(in);
				overridePendingTransition(R.anim.below, R.anim.front);
				
			}
		});
		
		//Storing data in shared-preferences file, with name SEfText...
		sp = getSharedPreferences("SEfText", MODE_PRIVATE);
		spfe = sp.edit();
		pmeditText = (EditText) findViewById(R.id.pmeditText);
		// setSelectedMsg reads sp and writes pmeditText, so both must be assigned above before
		// this call.
		setSelectedMsg(msgType);
		
		personalize_detail_submit_btn = (Button)findViewById(R.id.personalize_detail_submit_btn);
		personalize_detail_submit_btn.setOnClickListener(new View.OnClickListener() {
			
			
			@Override
			public void onClick(View v) {
				
				String msgText = pmeditText.getText().toString().trim();
				// Because of trim, whitespace-only input counts as empty: "   " becomes "", so the
				// warning appears and nothing is saved.
				if(msgText != null && msgText.equalsIgnoreCase("")){
					AlertDialog.Builder alertbox = new AlertDialog.Builder(MessaggePage.this);
			        alertbox.setMessage("Custome Text Message can not be Empty! Please add auto reply to send.");
			        alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener(){

			            public void onClick(DialogInterface arg0, int arg1) {
			            	    
			            }
			    
			         });
			        alertbox.show();					
				}
				else{
					// Only the two custom keys are written. For defaultMessage, whose field is
					// disabled, or any other type, the write is skipped, but the success dialog
					// and result still follow.
					if(msgType != null && msgType.equalsIgnoreCase("custom1Message")){
						spfe.putString("custom1Message", msgText);
						// commit writes to disk synchronously before the dialog is shown.
						spfe.commit();
					}else if(msgType != null && msgType.equalsIgnoreCase("custom2Message")){
						spfe.putString("custom2Message", msgText);
						spfe.commit();
					}
					AlertDialog.Builder alertbox = new AlertDialog.Builder(MessaggePage.this);
			        alertbox.setMessage("The SAF-TEXT reply has updated successfully");
			        alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener(){

			            public void onClick(DialogInterface arg0, int arg1) {
			          
				            	Intent intent = new Intent();
				    	        // setResult must run before finish so the caller receives which
				    	        // message type was edited.
				    	        intent.putExtra(Constants.MSG_LABEL_INDEX_STR, msgType);
				    	        setResult(RESULT_OK, intent);
				    	        finish();
			            	    
			            }
			    
			         });
			        alertbox.show();
					
				}
				
			}
		});
	}
	//******** Add Function Call
	private class HttpAsyncTask extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... urls) {
			// Runs off the main thread. GET returns "" if the request throws.
			return GET(urls[0]);
			
		}
		// onPostExecute reads the add image and url, then downloads the image.
		@Override
		protected void onPostExecute(String result) {

				try {
					// If the body is "" or lacks either key, this throws and the catch below ends
					// the chain: no image is downloaded and the banner gets no click listener.
					JSONObject json= new JSONObject(result);
					adImageUrl = json.getString("Ad-image");
					adUrl = json.getString("Ad-url");

					DownloadImageTask task = new DownloadImageTask();
					// adUrl stays set, because the banner's click handler reads it later.
					task.execute(new String[] { adImageUrl });
					adImageUrl = null;
				} catch (Exception e) {
				}
				
		}
		//Inner Class...call api download image
		private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
			@Override
			protected Bitmap doInBackground(String... urls) {
				Bitmap map = null;
				// Only the bitmap from the last URL is kept. Exactly one URL is passed here.
				for (String url : urls) {
					map = downloadImage(url);
				}
				return map;
			}
			// Sets the Bitmap returned by doInBackground
			@Override
			protected void onPostExecute(Bitmap result) {
			
				persinalize_addimageView.setImageBitmap(result);
				persinalize_addimageView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						if(adUrl!=null){
							Uri adUri = Uri.parse(adUrl);
							if(isWebUri(adUri)){
								in=new Intent(Intent.ACTION_VIEW, adUri);
								in.addCategory(Intent.CATEGORY_BROWSABLE);
								startActivity(in);
							}
						}
					}
				});
				
			}
			// Creates Bitmap from InputStream and returns it
			private Bitmap downloadImage(String url) {
				Bitmap bitmap = null;
				BitmapFactory.Options bmOptions = new BitmapFactory.Options();
				// A sample size of 1 decodes the image at full resolution.
				bmOptions.inSampleSize = 1;
				try {
					// The stream is null when the server does not answer with 200, so close is
					// guarded.
					InputStream stream = getHttpConnection(url);
					bitmap = BitmapFactory.decodeStream(stream, null, bmOptions);
					if (stream != null)
						stream.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				return bitmap;
			}
			// Makes HttpURLConnection and returns InputStream
			private InputStream getHttpConnection(String urlString) throws IOException {
				InputStream stream = null;
				URL url = new URL(urlString);
				URLConnection connection = url.openConnection();
				try {
					HttpURLConnection httpConnection = (HttpURLConnection) connection;
					httpConnection.setRequestMethod("GET");
					httpConnection.connect();
					// Only HTTP 200 yields a stream. Other codes, or exceptions after connecting,
					// return null. A malformed address throws from new URL above and is caught in
					// downloadImage.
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

	private static boolean isWebUri(Uri adUri){
		String scheme = adUri.getScheme();
		// Relative URIs have a null scheme and fail. The comparison ignores case, so "HTTPS"
		// passes.
		return scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
	}

	private void setSelectedMsg(String msgType){
		System.out.println("qwerty ::"+msgType);
		// The default entry falls back to a built-in text and is read-only. The custom entries
		// fall back to "" so the field starts blank.
		if(msgType != null && msgType.equalsIgnoreCase("defaultMessage")){			
			String msgvalue = sp.getString("defaultMessage", "I'm driving & practicing SAF-TEXT, \n I'll get back to you as soon as it's safe");
			pmeditText.setText(msgvalue);
			pmeditText.setEnabled(false);
		}			
		else if(msgType != null && msgType.equalsIgnoreCase("custom1Message")){	
			String msgvalue = sp.getString("custom1Message", "");
			pmeditText.setText(msgvalue);
		}else if(msgType != null && msgType.equalsIgnoreCase("custom2Message")){	
			String msgvalue = sp.getString("custom2Message", "");
			pmeditText.setText(msgvalue);
		}		
	}

	//function GET in background thread 
	public static String GET(String url){
		InputStream inputStream = null;
		// Stays "" when any step throws. It becomes "Did not work!" only when the entity content
		// is null.
		String result = "";
		try {		
			// create HttpClient
			HttpClient httpclient = new DefaultHttpClient();	 
			// make GET request to the given URL
			HttpResponse httpResponse = httpclient.execute(new HttpGet(url));	 
			// receive response as inputStream
			inputStream = httpResponse.getEntity().getContent();	 
			// convert inputstream to string
			if(inputStream != null)
				result = convertInputStreamToString(inputStream);
			else
				result = "Did not work!";	 
		} catch (Exception e) {
			Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
		}
		finally {
			// Closed in finally so the stream is released on both success and failure.
			try{ if(inputStream != null)inputStream.close();}catch(IOException e){ }
		}
		return result;
	}
	//*****Covert data
	private static String convertInputStreamToString(InputStream inputStream) throws IOException{
		String result = "";
		BufferedReader bufferedReader = null;
		try {
			if (inputStream != null) {
				bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
				if (bufferedReader != null) {
					String line;
					while ((line = bufferedReader.readLine()) != null) {
						// readLine drops line breaks, so lines are joined with nothing between
						// them: "{\"a\":" and "1}" become "{\"a\":1}".
						result += line;
					}
				}
			}
		}
		finally {
			if (bufferedReader != null) {
				// Closing the reader also closes the wrapped input stream.
				bufferedReader.close();
			}
		}
		return result;
	}

	/**
	 * Assigned in onCreate before setSelectedMsg and the submit handler use it.
	 */
	EditText pmeditText;
	private SharedPreferences sp;
	private SharedPreferences.Editor spfe;
}
