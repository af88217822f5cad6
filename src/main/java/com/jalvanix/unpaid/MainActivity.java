/*
 * Home screen that switches a quiet texting mode on and off and shows a remote advert image.
 * Switching on does several things: on KitKat and above it asks the system to make this app the
 * default SMS app, saving the previous default; it posts an ongoing notification; it saves the
 * notification volume and then mutes notifications and vibration. Switching off reverses each
 * step. It reads the saved "ON" value to restore the screen state. The state lives in three
 * preference files: "SEfText" (Msg, OriginalVolume), "ON_OFF" (ON) and "PACKAGE_SHARE_PREF"
 * (PREV_DEFAULT_PACKAGE). Separately, onCreate starts HttpAsyncTask, whose JSON reply feeds
 * DownloadImageTask, which fills the advert view.
 */
package com.jalvanix.unpaid;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

public class MainActivity extends Activity {
    /**
     * Package that was the default SMS app before this one asked to take over; it is static, and
     * its lasting copy is kept under PREV_DEFAULT_PACKAGE.
     */
    public static String prevDefaultSMSAppPakage;

    SharedPreferences preferences; // on/off state
    /**
     * Writes the "ON_OFF" file. It is created in onCreate, so the click handlers rely on onCreate
     * having run first.
     */
    public static SharedPreferences.Editor editor; // on/off state
    public static SharedPreferences.Editor prevPackageEditor; //Previous default sms app package name
    String on; // on/off state

    /**
     * Editor and preferences for "SEfText", which hold the Msg flag and the saved OriginalVolume;
     * the switch-off handler reopens both.
     */
    private SharedPreferences.Editor spfe;
    private SharedPreferences sp;
    
    SharedPreferences preferencesPrevPackg;
    
    NotificationManager nmgr;
    Notification noti;

    static TextView messageBox;

    static String phoneNumber;

    AudioManager am;

    public static final int NOTIFICATION_ID = 0;
    /**
     * Notification stream volume captured just before muting. It is restored when the mode is
     * switched off.
     */
    public static int mOriginalVolume;

    public static String s = null;
    
    Button signupbutton, yesbtnon, nobtnon, fbbtn, youtubebtn, twitterbtn,safetextaddbtn,instagrambtn;
    ImageView mainpg_addimageView, how_it_works, saf_tip, personalize_message;
    ImageView  safe_text_off, safe_text_on;
    
    Intent in;
    String msg;
    String adImageUrl, adUrl;
    
    Bitmap bitmap;
    
    static TextToSpeech tts = null;
    
    /**
     * Set in onCreate before any receiver or default-SMS logic reads it; it is static, so every
     * instance shares it.
     */
    public static boolean isKitkatOsAndAbove=false;

    /**
     * Endpoint that HttpAsyncTask fetches. It must answer with a JSON object that holds the advert
     * image address and link.
     */
    String uri = "http://app.appvendor.example/get-add.php?value=5";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        sp = getSharedPreferences("SEfText", MODE_PRIVATE);
        spfe = sp.edit();
        
        // Has to run before SetBroadcastReceiverAccordingToAndroidOS, which chooses its receivers
        // from this flag.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
        	isKitkatOsAndAbove=true;
        }else{
        	isKitkatOsAndAbove=false;
        }
        
        // Runs on every launch, so the set of enabled receivers always matches the running OS
        // level.
        SetBroadcastReceiverAccordingToAndroidOS();
		
        setContentView(R.layout.off_permission_details);
        
        yesbtnon = (Button) findViewById(R.id.yesbtnon);
        nobtnon = (Button) findViewById(R.id.nobtnon);
        fbbtn = (Button) findViewById(R.id.fbbtn);
       twitterbtn = (Button) findViewById(R.id.twitterbtn);
        youtubebtn = (Button) findViewById(R.id.youtubebtn);
        safetextaddbtn= (Button) findViewById(R.id.safetextaddbtn);
        instagrambtn = (Button) findViewById(R.id.instagrambtn);
       
        safe_text_off  = (ImageView) findViewById(R.id.safe_text_off);
       safe_text_on = (ImageView) findViewById(R.id.safe_text_on);
        
        preferencesPrevPackg=getSharedPreferences("PACKAGE_SHARE_PREF", MODE_PRIVATE); //To get previous default app
        
       /* To get values from Share preferences */
        
        preferences = getSharedPreferences("ON_OFF", MODE_PRIVATE);
        editor = preferences.edit();

        // On first launch nothing is stored, so on is null and the screen shows the off state.
        on = preferences.getString("ON", null);

    // When the mode is on, yesbtnon is the visible control and clicking it switches off; when off,
    // nobtnon is shown and clicking it switches on. The two image views follow the same pairing.
    if (on != null && on.equals("on")) {

            yesbtnon.setVisibility(View.VISIBLE);
            nobtnon.setVisibility(View.GONE);
      safe_text_on.setVisibility(View.VISIBLE);
            safe_text_off.setVisibility(View.GONE);

        } else {

            nobtnon.setVisibility(View.VISIBLE);
            yesbtnon.setVisibility(View.GONE);
            safe_text_off.setVisibility(View.VISIBLE);
            safe_text_on.setVisibility(View.GONE);
        }
        

        /* notification */
        nmgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Built once here. Switching on posts it with NOTIFICATION_ID and switching off cancels
        // it; tapping it reopens this activity through pIntent.
        noti = new Notification(R.drawable.saf_notification, "Saf-text is on",
                System.currentTimeMillis());
       
        Intent intent = new Intent(this, MainActivity.class); // START this
                                                                // Activity
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent, 0);

        noti.setLatestEventInfo(this, "Saf-Text", "Saf-text is on", pIntent); // this
                                                                            // use
                                                                            // to
                                                                            // define
                                                                            // in
                                                                            // notification
                                                                            // bar

        new HttpAsyncTask().execute(uri);
		// The advert image arrives later: HttpAsyncTask must finish before DownloadImageTask is
		// started, and that task sets the bitmap on this view.
		mainpg_addimageView=(ImageView) findViewById(R.id.sefaddimageview);
		if(bitmap!=null)
		{
			mainpg_addimageView.setImageBitmap(bitmap);
		}
        how_it_works= (ImageView) findViewById(R.id.how_it_works);
        saf_tip = (ImageView) findViewById(R.id.saf_tip);
        personalize_message = (ImageView) findViewById(R.id.personalize_message);
         
        /* ASSIGNING CLICK LISTENER TO FACEBOOK BUTON */
        fbbtn.setOnClickListener(new View.OnClickListener() {
            
        @Override
        public void onClick(View v) {
            // Each social link button reuses the shared field in to open an external page with
            // ACTION_VIEW.
            in=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/appvendor"));
            startActivity(in);
        }
        });
        
        
        /* ASSIGNING CLICK LISTENER TO TWITTER BUTON */
        twitterbtn.setOnClickListener(new View.OnClickListener() {
            
             @Override
             public void onClick(View v) {
                in=new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/AppVendor"));
                 startActivity(in);
             }
        });
        
        /* ASSIGNING CLICK LISTENER TO YOUTUBE BUTON */
        youtubebtn.setOnClickListener(new View.OnClickListener() {
             
             @Override
             public void onClick(View v) {
                 in=new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=EXAMPLE"));
                 startActivity(in);
                 
             }
        });
        
        /* ASSIGNING CLICK LISTENER TO INSTAGRAM BUTON */
        instagrambtn.setOnClickListener(new View.OnClickListener() {
             
             @Override
             public void onClick(View v) {
                 in=new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/appvendor"));
                 startActivity(in);
                 
             }
        });
        
        /* ASSIGNING CLICK LISTENER TO ADD UR TEXT FROM THAT IMAGE BUTTON */
        safetextaddbtn.setOnClickListener(new View.OnClickListener() {
             
             @Override
             public void onClick(View v) {
                 in=new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.appvendor.example/personal-text-assistant.html"));
                 startActivity(in);
                 
             }
        });
        
        how_it_works.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                 in = new Intent(getApplicationContext(), Saf_Text_Working_Detail.class);
                startActivity(in);
                overridePendingTransition(R.anim.below, R.anim.front);
                }
        });

        saf_tip.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                 in = new Intent(getApplicationContext(), Saf_Tip_Detail.class);
                startActivity(in);
                overridePendingTransition(R.anim.below, R.anim.front);
           }
        });
        
        personalize_message.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	// Paid builds open the message list; free builds open WithoutCustomised instead.
            	if(Constants.isPaidVersion){
                in = new Intent(getApplicationContext(), MessageListPage.class);
            	}else{
            		in = new Intent(getApplicationContext(), WithoutCustomised.class);            		
            	}
	                startActivity(in);
	                overridePendingTransition(R.anim.below, R.anim.front);
            }
        });
        
        am = (AudioManager) getSystemService(AUDIO_SERVICE);
        
        nobtnon.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	
                if(isKitkatOsAndAbove)
                    {//On KitKat and above the app must be the default SMS app
                	// This only shows the system prompt; the steps below run whether or not the
                	// user accepts it.
                	setAppAsDefaultSMSApp();
                	}
                 nmgr.notify(NOTIFICATION_ID, noti);
                 // Msg=true in "SEfText" records that the mode is active.
                 spfe.putBoolean("Msg", true);/* messages */
		         spfe.commit();
		         nobtnon.setVisibility(View.GONE);
		         yesbtnon.setVisibility(View.VISIBLE);
		         safe_text_off.setVisibility(View.GONE);
		         safe_text_on.setVisibility(View.VISIBLE);
		         // The volume must be read before startmsgfeatures sets it to 0. Otherwise the
		         // saved value would be 0 and switching off would leave notifications silent.
		         mOriginalVolume = am.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
		         spfe.putInt("OriginalVolume", mOriginalVolume);         
		         spfe.commit();
		         displayNotification();
		         startmsgfeatures();          
		         // Persisting "on" lets the next onCreate show the enabled state.
		         editor.putString("ON", "on");
		         editor.commit();                
           	 }
        });
        
        yesbtnon.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	
             nmgr.cancel(NOTIFICATION_ID);
                /*Android version check for kitkat and less then kitkat*/
                if(isKitkatOsAndAbove){
                // If nothing was saved, this falls back to this app's own package, so the prompt
                // then names this app rather than another one.
                prevDefaultSMSAppPakage = preferencesPrevPackg.getString("PREV_DEFAULT_PACKAGE", getPackageName());
                Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            	intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME,prevDefaultSMSAppPakage);
            	startActivity(intent);
            	}
                // Mirrors the switch-on handler: Msg goes back to false before the buttons and
                // images flip to the off state.
                spfe.putBoolean("Msg", false);/* messages */
                spfe.commit();
                yesbtnon.setVisibility(View.GONE);
                nobtnon.setVisibility(View.VISIBLE);
                safe_text_on.setVisibility(View.GONE);
                safe_text_off.setVisibility(View.VISIBLE);
                // clear() drops every key in "ON_OFF", and the "off" value is written and
                // committed in the same edit.
                editor.clear();
                editor.putString("ON", "off");/*To Check which is on or off */
                editor.commit();
                // Undoes startmsgfeatures, which turned both vibration types off.
                am.setRingerMode(AudioManager.RINGER_MODE_NORMAL); /*Back to normal ringer mode*/
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,/* Turn ringer vibration back on */
                        AudioManager.VIBRATE_SETTING_ON);
                am.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,/* and notification vibration */
                        AudioManager.VIBRATE_SETTING_ON);
                
                
            	            	
                // Reopens "SEfText" so the stored volume is read fresh rather than through the
                // editor used on switch-on.
                sp = getSharedPreferences("SEfText", MODE_PRIVATE);   /*To get original volume for notification*/
                // Used only if no volume was ever saved. It is half the ring stream maximum with
                // integer division; for example, a maximum of 7 gives 3.
                int default_value = (am.getStreamMaxVolume(AudioManager.STREAM_RING)/2);
                spfe = sp.edit();
                mOriginalVolume = sp.getInt("OriginalVolume",default_value);
                // FLAG_PLAY_SOUND makes the system play a sound at the restored level.
                am.setStreamVolume(AudioManager.STREAM_NOTIFICATION,mOriginalVolume,AudioManager.FLAG_PLAY_SOUND);
                    }
                });
        
    }
    
    /**
     * Leaves enabled only the SMS receiver that suits this OS level. On KitKat and above it
     * disables TextMessageReceiver; below KitKat it disables TextMessageReceiver_Kitkat and
     * MMSMessageReceiver. The setting persists across launches, and DONT_KILL_APP keeps the
     * process alive while the change is applied.
     */
    private void SetBroadcastReceiverAccordingToAndroidOS() {
		if(isKitkatOsAndAbove){
			ComponentName receiver = new ComponentName(this, TextMessageReceiver.class);
			PackageManager pm = getPackageManager();
			pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,PackageManager.DONT_KILL_APP);
		}else {
			
			ComponentName receiver = new ComponentName(this, TextMessageReceiver_Kitkat.class);
			PackageManager pm = getPackageManager();
			pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,PackageManager.DONT_KILL_APP);


			ComponentName receiver_mms = new ComponentName(this, MMSMessageReceiver.class);
			PackageManager pm1 = getPackageManager();
			pm1.setComponentEnabledSetting(receiver_mms, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,PackageManager.DONT_KILL_APP);

		}
	}

    
    private void setAppAsDefaultSMSApp(){
        final String myPackageName = getPackageName();
        System.out.println("Default SMS package name :"+Telephony.Sms.getDefaultSmsPackage(this));
        // Acts only when this app is not already the default. Because of that, a package saved
        // earlier is never overwritten with this app's own name.
        if (Telephony.Sms.getDefaultSmsPackage(this) == null || 
                !Telephony.Sms.getDefaultSmsPackage(this).equals(myPackageName)) {
                // This can be null when the device has no default SMS app.
                prevDefaultSMSAppPakage = Telephony.Sms.getDefaultSmsPackage(this);
                prevPackageEditor=preferencesPrevPackg.edit();
                prevPackageEditor.putString("PREV_DEFAULT_PACKAGE", prevDefaultSMSAppPakage);
                prevPackageEditor.commit();
                // Opens the system dialog that asks the user to make this package the default.
                Intent intent = new Intent(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT);
            intent.putExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME, myPackageName );
            startActivity(intent);
            }
    }
    

    /* fetches the given URL and returns the response body as a string */
    public static String GET(String url) {
        InputStream inputStream = null;
        // Starts empty. Any exception leaves it empty, so onPostExecute's JSON parse then throws,
        // and the advert step is skipped silently.
        String result = "";
        try {
            System.out.println("xxx12334 : "+ url);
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
        } finally {
            // Closes the stream on both the success and failure paths, and ignores errors raised
            // while closing.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    /**
     * Fetches the advert description off the main thread. onPostExecute runs on the main thread,
     * so it may touch views.
     */
    private class HttpAsyncTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {

            // Only the first URL given to execute is fetched.
            return GET(urls[0]);
        }

        // Reads the ad image and link from the response and loads the image
        @Override
        protected void onPostExecute(String result) {
 
            try {
        
          // Expects a JSON object with the keys "Ad-image" and "Ad-url". A missing key throws, so
          // neither the image download nor the click listener is set up.
          JSONObject json = new JSONObject(result);
          adImageUrl = json.getString("Ad-image");
          adUrl = json.getString("Ad-url");
        
                // Chains the second task, so the image is requested only once the link data has
                // arrived.
                DownloadImageTask task = new DownloadImageTask();
                task.execute(new String[] { adImageUrl});    
            // Opens the advert link in a browser. DownloadImageTask installs the same listener
            // again once the image loads.
            mainpg_addimageView.setOnClickListener(new View.OnClickListener() {
            
             @Override
                public void onClick(View v) {
                   if(adUrl != null ){
                     in=new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
                   }
                     startActivity(in);
                    }
            });
        } catch (Exception e) {
        }
        }
    }
    
    /**
     * Downloads and decodes the advert image in the background, then shows it on the main thread.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap map = null;
            // With several URLs, each is downloaded but only the last bitmap is returned.
            for (String url : urls) {
                map = downloadImage(url);
            }
            return map;
        }

        // Sets the Bitmap returned by doInBackground
        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result leaves the view's current image in place.
            if(result != null ){
                mainpg_addimageView.setImageBitmap(result);
            }
             mainpg_addimageView.setOnClickListener(new View.OnClickListener() {
                  
                 @Override
                 public void onClick(View v) {
                   if(adUrl != null ){
                     in=new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
                   }
                     startActivity(in);
                    }
            });
        }
        
        
        // Creates Bitmap from InputStream and returns it
        private Bitmap downloadImage(String url) {
        // Writes the activity's bitmap field as well as returning the value, so the field holds
        // the last decode attempt.
        bitmap = null;

        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution with no downscaling.
        bmOptions.inSampleSize = 1;
        try {
            InputStream stream = getHttpConnection(url);

            // The stream is null when the response was not HTTP 200 or the connection failed; the
            // result then stays null.
            if (stream != null) {
                bitmap = BitmapFactory.decodeStream(stream, null, bmOptions);
                stream.close();
            }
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
                // The cast holds only for http or https URLs. For other schemes it throws, the
                // exception is caught below, and null is returned.
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                    httpConnection.setRequestMethod("GET");
                    httpConnection.connect();

                    System.out.println("Response Code ::" + httpConnection.getResponseCode());
                    // Only a 200 response yields a stream; any other code returns null.
                    if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    stream = httpConnection.getInputStream();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return stream;
        }
    }
    
    /**
     * Joins the lines without separators; for example, the lines "{" and "\"x\":1}" become
     * "{\"x\":1}". This is harmless for JSON, because its newlines are only whitespace.
     */
    private static String convertInputStreamToString(InputStream inputStream)
            throws IOException {
        String result = "";
        BufferedReader bufferedReader = null;

        try {
            if (inputStream != null) {
                bufferedReader = new BufferedReader(new InputStreamReader(
                        inputStream));
                if (bufferedReader != null) {
                    String line;
                    while ((line = bufferedReader.readLine()) != null) {
                        result += line;
                    }
                }
            }
        } finally {
            // Closing the reader also closes the wrapped input stream.
            if (bufferedReader != null) {
                bufferedReader.close();
            }
        }
        

        return result;
    }

    /* notification */
    protected void displayNotification() {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    }

    /* msg */
    protected void startmsgfeatures() {

        // Mutes the notification stream and turns off notification and ringer vibration. The
        // switch-off handler restores the saved volume and vibration afterwards.
        AudioManager soundManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        soundManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 0, AudioManager.FLAG_PLAY_SOUND);
        soundManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_NOTIFICATION,AudioManager.VIBRATE_SETTING_OFF);

        soundManager.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER,AudioManager.VIBRATE_SETTING_OFF);

    }

    /* show Alert */
    public static void showAlert(Context mContext, String title, String msg,
            String okTitle,
            DialogInterface.OnClickListener onPositiveButtonClick) {
        // A null context shows nothing. Any other context must be an Activity, or the cast below
        // throws.
        if (mContext != null) {
            AlertDialog.Builder mAlert = new AlertDialog.Builder(mContext);
            mAlert.setTitle(title);
            mAlert.setMessage(msg);

            mAlert.setPositiveButton(okTitle, onPositiveButtonClick);

            Activity mActivity = (Activity) mContext;
            // Posting to the UI thread lets background callers use this method. Errors from
            // show(), for example when the activity is finishing, are swallowed.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mAlert.show();
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only asks the runtime to collect garbage; the runtime may ignore the request.
        System.gc();
    }

}
