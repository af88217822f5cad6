/*
 * A started, never-bound service that sends one SMS for each start command and then stops itself.
 */
package com.jalvanix.unpaid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.SmsManager;

public class SendMessage_Service extends Service 
{
	@Override
	public IBinder onBind(Intent intent) 
	{
		return null;
	}

	// Sends the auto-reply to the sender of the message received
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		// The "msg" extra is the destination number and "DefaultMsg" is the reply text; no sent or
		// delivery intents are requested.
		SmsManager.getDefault().sendTextMessage(intent.getStringExtra("msg"), null, intent.getStringExtra("DefaultMsg"), null, null);
		// Stops only if no newer start is pending. Not sticky, so the system does not restart a
		// killed service without a new command.
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
