/*
 * Handles incoming SMS broadcasts when the "Msg" flag in the SEfText preferences is on. It stops
 * the broadcast from reaching lower-priority receivers and asks SendMessage_Service to reply to
 * the sender. The reply text comes from the stored selectedMsgIndex, with a built-in notice when
 * that text is empty.
 */
package com.jalvanix.unpaid;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.SmsMessage;

public class TextMessageReceiver extends BroadcastReceiver 

{
	SharedPreferences sp;
	String defaultmsg="";
	@Override
	public void onReceive(Context context,Intent intent) 
	{
		sp=context.getApplicationContext().getSharedPreferences("SEfText", Context.MODE_PRIVATE);
		boolean status=sp.getBoolean("Msg", false);
		// Index 1, which is also the default, picks defaultMessage; 2 picks custom1Message and 3
		// picks custom2Message. Any other index leaves defaultmsg as it was.
		int radioindex=sp.getInt("selectedMsgIndex", 1);
		
		if(radioindex==1)
		{
			defaultmsg=sp.getString("defaultMessage","");
		}
		else if(radioindex==2)
		{
			defaultmsg=sp.getString("custom1Message","");
			
		}
		else if(radioindex==3)
		{
			defaultmsg=sp.getString("custom2Message","");
			
		}
		
		// Each entry in the "pdus" extra is one raw PDU byte array, and a multi-part message gives
		// several entries.
		Object extras[]=(Object[]) intent.getExtras().get("pdus");
		SmsMessage[] sms=new SmsMessage[extras.length];
		for(int n=0;n<extras.length;n++)
		{
			sms[n]=SmsMessage.createFromPdu((byte[]) extras[n]);
		}
		for(SmsMessage msg:sms)
		{
			if(status)
			{
				// abortBroadcast only has effect for ordered broadcasts.
				abortBroadcast();
				// With a stored reply, only the first PDU's sender is answered: defaultmsg is
				// cleared and the loop stops. Without one, every PDU starts the service with the
				// built-in text. The extras carry the sender in "msg", the body in "message" and
				// the reply in "DefaultMsg".
				if(defaultmsg.length()>0)
				{
					Intent in=new Intent(context,SendMessage_Service.class);
					in.putExtra("msg", msg.getOriginatingAddress());
					in.putExtra("message", msg.getMessageBody());
					in.putExtra("DefaultMsg", defaultmsg);
					context.startService(in);
					defaultmsg=null;
					break;
				}
				else
				{
					Intent in=new Intent(context,SendMessage_Service.class);
					in.putExtra("msg", msg.getOriginatingAddress());
					in.putExtra("message", msg.getMessageBody());
					in.putExtra("DefaultMsg", "I'm driving and practicing QUIETDRIVE.I'll get back to you when it's safe.Visit quietdrive.example to download this app.");
					context.startService(in);
				}
			}
		}
	}
}
