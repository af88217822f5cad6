/*
 * Shows the driving-tip page from its layout, untitled and locked to portrait; the activity adds
 * no behaviour beyond that.
 */
package com.jalvanix.unpaid;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

public class Saf_Tip_Detail extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.saf_tip_detail);
	}
}
