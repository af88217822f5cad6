/*
 * Shows a full-screen portrait sign-up form under an ad banner, sends the entered name and email
 * to a remote sign-up endpoint, then moves on to MainActivity. onCreate loads the banner image and
 * its link from static fields on JalvanixActivityHome, then wires the skip and sign-up buttons. A
 * valid submit builds a GET query string and runs HttpAsyncTask. Its background step calls GET,
 * and its UI-thread step parses the JSON reply, stores the mail field text in preferences and
 * shows the server's message. The progress dialog pd is shown on submit and dismissed in
 * onPostExecute.
 */
package com.jalvanix.unpaid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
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

public class Sign_up_Page extends Activity{

	EditText usernameeditText;
	EditText usermaileditText;
	Button skipbutton;
	Button terms_ondition_btn;
	Intent in;
	ProgressDialog pd;
	Button signupbutton;
	String Username,Usermail;
	/**
	 * Substrings a valid email must contain; only their presence is tested, so both "a.b@c" and
	 * "@." pass.
	 */
	CharSequence atSign="@",dot=".";
	/**
	 * Base address already ends in "?" so the query parameters can be appended directly.
	 */
	String uri="http://app.signup-service.example/sign-up.php?";
	ImageView signup_add_imageView;
	String urlvalue;
	Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// requestWindowFeature has to run before setContentView; the Android framework rejects
		// window features requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN );
		setContentView(R.layout.sign_up_page);

		// Fetches the banner synchronously before the views are wired; a failed download returns
		// null and leaves the ImageView without an image.
		Bitmap bitmap=downloadImage(JalvanixActivityHome.adImageUrl);
		urlvalue=JalvanixActivityHome.adUrl;
		signup_add_imageView=(ImageView)findViewById(R.id.sefaddimageview);

		signup_add_imageView.setImageBitmap(bitmap);
		signup_add_imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the banner does nothing when no ad link was provided.
				if (urlvalue!=null) {
					in=new Intent(Intent.ACTION_VIEW,Uri.parse(urlvalue));
					startActivity(in);
				}
			}
		});

		pd = new ProgressDialog(this);
		pd.setMessage("Inserting Value");

		usernameeditText=(EditText)findViewById(R.id.usernameeditText);
		usermaileditText=(EditText)findViewById(R.id.usermaileditText);

		skipbutton=(Button)findViewById(R.id.skipbutton);
		skipbutton.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				// Skipping goes straight to MainActivity, and finish() removes this page from the
				// back stack.
				in=new Intent(getApplicationContext(),MainActivity.class);
				startActivity(in);
				finish();
			}
		});
		signupbutton =(Button)findViewById(R.id.signupbutton);
		signupbutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				Username=usernameeditText.getText().toString();
				Usermail=usermaileditText.getText().toString();
				// Both fields must be non-empty before the email format is checked.
				if (Username.length()>0 && Usermail.length()>0) 
				{

					if (Usermail.contains(atSign) && Usermail.contains(dot)) {
						String FinalUrl=uri+"username="+Uri.encode(Username)+"&user_email="+Uri.encode(Usermail);
						FinalUrl=FinalUrl.replaceAll(" ", "%20");
						// The typed values are carried only in FinalUrl from here on;
						// onPostExecute reads the mail field again instead.
						Username=null;
						Usermail=null;
						new HttpAsyncTask().execute(FinalUrl);
						// The dialog stays up until onPostExecute dismisses it.
						pd.show();
					}
					else
					{
						// Both invalid-input cases show the same alert, and its Ok button only
						// closes the dialog.
						AlertDialog.Builder alertbox = new AlertDialog.Builder(Sign_up_Page.this);
						alertbox.setMessage("Please Enter Correct Detail");
						alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener()
						{

							public void onClick(DialogInterface dialog, int which) {
								
							}
						});
						alertbox.show();
					}
				}
				else
				{
					AlertDialog.Builder alertbox = new AlertDialog.Builder(Sign_up_Page.this);
					alertbox.setMessage("Please Enter Correct Detail");
					alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener()
					{

						public void onClick(DialogInterface dialog, int which) {

						}
					});
					alertbox.show();
				}
			}
		});
	}
	/**
	 * Runs GET off the UI thread and handles the reply body back on the UI thread.
	 */
	private class HttpAsyncTask extends AsyncTask<String, Void, String>
	{
		@Override
		protected String doInBackground(String... urls) {
			return GET(urls[0]);
		}
		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result)
		{
			try 
			{
				// Expects a JSON object with a string "Message". An empty body or "Did not work!"
				// makes the constructor throw, which lands in the catch below.
				JSONObject jsonObject=new JSONObject(result);
				String Message=jsonObject.getString("Message");

				Toast.makeText(getApplicationContext(),"******"+Message , Toast.LENGTH_LONG).show();
				// Any non-empty message, success or not, saves the mail field's text under
				// "username" in PREFS_NAME and closes the progress dialog.
				if (Message.length()>0) 
				{
					SharedPreferences sp = getSharedPreferences("PREFS_NAME", MODE_PRIVATE);
					SharedPreferences.Editor edit = sp.edit();
					edit.putString("username",usermaileditText.getText().toString());
					edit.commit();
					pd.dismiss();
				}
				// Only this exact text counts as success: its Ok opens MainActivity and finishes
				// this page. Any other message is shown with an Ok that only closes the alert.
				if(Message.equals("Registration Successful"))
				{
					AlertDialog.Builder alertboxReg = new AlertDialog.Builder(Sign_up_Page.this);
					alertboxReg.setMessage(Message);
					alertboxReg.setNegativeButton("Ok", new DialogInterface.OnClickListener() 
					{
						// click listener on the alert box
						public void onClick(DialogInterface dialog, int which) 
						{
							in=new Intent(getApplicationContext(),MainActivity.class);
							startActivity(in);
							finish();
						}
					});
					alertboxReg.show();
				}
				else
				{
					AlertDialog.Builder alertbox = new AlertDialog.Builder(Sign_up_Page.this);
					alertbox.setMessage(Message);
					alertbox.setNegativeButton("Ok", new DialogInterface.OnClickListener()
					{

						public void onClick(DialogInterface dialog, int which)
						{

						}
					});
					alertbox.show();
				}

			} catch (Exception e) {
				// Also covers a missing "Message" key, since getString throws for it.
				pd.dismiss();
				Toast.makeText(getApplicationContext(),"Sign up failed, please try again", Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * Performs a blocking HTTP GET and returns the whole body as one string. Any exception is
	 * logged and returns the empty string, which onPostExecute then treats as a failure.
	 */
	public static String GET(String url)
	{
		InputStream inputStream = null;
		String result = "";
		try 
		{
			HttpClient httpclient = new DefaultHttpClient();
			HttpResponse httpResponse = httpclient.execute(new HttpGet(url));
			inputStream = httpResponse.getEntity().getContent();

			// A null content stream returns the literal "Did not work!", which is not JSON.
			if(inputStream != null)
				result = convertInputStreamToString(inputStream);
			else
				result = "Did not work!";

		} catch (Exception e) {
			Log.d("InputStream", String.valueOf(e.getLocalizedMessage()));
		} finally {
			// The stream is closed whether reading succeeded or not; errors while closing are
			// ignored.
			try {if (inputStream != null)inputStream.close();} catch (IOException e) {}
		}

		return result;
	}
	/**
	 * Lines are joined without separators, so a body "ab\ncd" becomes "abcd". Closing the reader
	 * also closes the wrapped stream.
	 */
	private static String convertInputStreamToString(InputStream inputStream) throws IOException{
		BufferedReader bufferedReader = null;
		String result = "";
		try 
		{
			if (inputStream!= null)
			{
				bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

				if (bufferedReader!= null) {
					String line = "";
					while ((line = bufferedReader.readLine()) != null)
					{
					result += line;
					}
				}
			}
		} finally
		{
			if (bufferedReader != null)bufferedReader.close();
		}
		return result;
	}
	private Bitmap downloadImage(String url)
	{
		// Writes the field as well as returning the value. A sample size of 1 decodes at full
		// resolution. The result is null if no stream was obtained or decoding failed.
		bitmap = null;
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		bmOptions.inSampleSize = 1;
		try 
		{
			InputStream stream = getHttpConnection(url);
			if (stream != null) {
				bitmap = BitmapFactory.decodeStream(stream, null, bmOptions);
				stream.close();
			}
		} catch (IOException e1) {
			// IOExceptions are printed and swallowed, so the caller only sees a null bitmap.
			e1.printStackTrace();
		}
		return bitmap;
	}
	// Makes HttpURLConnection and returns InputStream
	private InputStream getHttpConnection(String urlString) throws IOException {
		InputStream stream = null;
		// A malformed address throws here, outside the try, and reaches downloadImage's catch.
		URL url = new URL(urlString);
		URLConnection connection = url.openConnection();
		try {
			HttpURLConnection httpConnection = (HttpURLConnection) connection;
			httpConnection.setRequestMethod("GET");
			httpConnection.connect();
			// The stream stays null unless the server answers 200 OK. A non-HTTP connection fails
			// the cast and is caught, which also gives null.
			if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				stream = httpConnection.getInputStream();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return stream;
	}
}
