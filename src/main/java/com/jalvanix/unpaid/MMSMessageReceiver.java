/*
 * Receives the broadcasts this receiver is registered for and only prints a line to standard
 * output; MainActivity disables it below KitKat.
 */
package com.jalvanix.unpaid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MMSMessageReceiver extends BroadcastReceiver{
	
	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("In MMS broadcast Receiver");
		
	}

}
