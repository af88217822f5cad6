/*
 * Read-only preview of the auto-reply in the edition without editing: it reads the saved default
 * message and shows it in a single text view.
 */
package com.jalvanix.unpaid;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

public class WithoutCustomised extends Activity{

	TextView textView2;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.personalizemsg_withoutedit);

		// The reply the SMS receivers send in this edition
		SharedPreferences sp=getSharedPreferences("SEfText", MODE_PRIVATE);
		String defaultmsg=sp.getString("defaultMessage","");
		// When no default is saved, or the saved one is empty, the built-in text is shown instead.
		// This is the same string that AutoReplyTest expects as the reply.
		if(defaultmsg.length()==0)
		{
			defaultmsg="I'm driving and practicing QUIETDRIVE.I'll get back to you when it's safe.Visit quietdrive.example to download this app.";
		}
		textView2=(TextView)findViewById(R.id.textView2);
		textView2.setText(defaultmsg);
	}
}
