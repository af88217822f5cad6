/*
 * Shows the terms dialog layout in portrait. Its button opens Sign_up_Page, finishes this screen,
 * and records acceptance by storing "accept" = "OK" in the PREFS_NAME preferences, the same file
 * Sign_up_Page writes the username to.
 */
package com.jalvanix.unpaid;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class TermsAndCondition extends Activity{

	Button t_c_btn;
	Intent in;
	String accept;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.maindialog);

		t_c_btn=(Button)findViewById(R.id.t_c_btn);
		t_c_btn.setOnClickListener(new View.OnClickListener() 
		{

			@Override
			public void onClick(View v) 
			{
				in=new Intent(getApplicationContext(),Sign_up_Page.class);
				startActivity(in);
				finish();
				// This write still runs after finish(), because finish only schedules the
				// activity's end.
				SharedPreferences sp=getSharedPreferences("PREFS_NAME", MODE_PRIVATE);
				SharedPreferences.Editor edit=sp.edit();
				edit.putString("accept", "OK");
				edit.commit();
			}
		});
	}
}
