/*
 * Checks the SMS auto-reply end to end. Preferences turn on driving mode and choose the message,
 * deliverSms passes a broadcast through the app's receivers and services, and the shadow
 * SmsManager's last sent message is compared. Both the SMS_DELIVER and the SMS_RECEIVED paths are
 * covered, and the MMS receiver is reached through the manifest.
 */
package com.jalvanix.unpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Telephony;
import android.telephony.SmsManager;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;
import org.robolectric.shadows.ShadowSmsManager.TextSmsParams;

public class AutoReplyTest extends AppTestBase {
	/**
	 * Same text that WithoutCustomised falls back to when no default message is saved.
	 */
	static final String BUILT_IN_REPLY = "I'm driving and practicing QUIETDRIVE.I'll get back to you when it's safe.Visit quietdrive.example to download this app.";

	static TextSmsParams lastReply() {
		// Only the most recent send is kept, so tests check after each delivery; null when nothing
		// has been sent since setup.
		return shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
	}

	@Test
	public void drivingModeRepliesToEachSenderWithTheChosenMessage() throws Exception {
		prefs("SEfText").edit().putBoolean("Msg", true).commit();
		// With only Msg set and no message saved, the reply must be the built-in text.
		deliverSms(Telephony.Sms.Intents.SMS_DELIVER_ACTION, "5551234", "Where are you?");
		assertEquals("5551234", lastReply().getDestinationAddress());
		assertEquals(BUILT_IN_REPLY, lastReply().getText());

		// Index 3 selects custom2Message, following MessageListPage's 1-based row order.
		prefs("SEfText").edit().putInt("selectedMsgIndex", 3).putString("custom2Message", "On the road, call you soon").commit();
		deliverSms(Telephony.Sms.Intents.SMS_DELIVER_ACTION, "5559876", "Dinner?");
		assertEquals("5559876", lastReply().getDestinationAddress());
		assertEquals("On the road, call you soon", lastReply().getText());
	}

	@Test
	public void aTextInSeveralPartsGetsTheSavedMessageOnce() throws Exception {
		prefs("SEfText").edit().putBoolean("Msg", true).putString("defaultMessage", "Driving now").commit();
		for (String action : new String[] {Telephony.Sms.Intents.SMS_DELIVER_ACTION, Telephony.Sms.Intents.SMS_RECEIVED_ACTION}) {
			// Cleared for each action so the second pass cannot pass on the reply from the first.
			shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
			// Two parts become two PDUs in one broadcast; the reply must be the saved message, not
			// either fragment.
			deliverSms(action, "5551234", "Where are you? I waited at the station", " for an hour.");
			assertEquals("Driving now", lastReply().getText());
		}
	}

	@Test
	public void drivingModeOffSendsNoReply() throws Exception {
		prefs("SEfText").edit().putBoolean("Msg", false).commit();
		deliverSms(Telephony.Sms.Intents.SMS_DELIVER_ACTION, "5551234", "Where are you?");
		// Null because setup cleared the last sent message and Msg false sends nothing.
		assertEquals(null, lastReply());
	}

	@Test
	public void theReceiverBeforeKitkatRepliesToTheOrderedBroadcast() throws Exception {
		prefs("SEfText").edit().putBoolean("Msg", true).commit();
		deliverSms(Telephony.Sms.Intents.SMS_RECEIVED_ACTION, "5551234", "Where are you?");
		assertEquals("5551234", lastReply().getDestinationAddress());
		assertEquals(BUILT_IN_REPLY, lastReply().getText());
	}

	@Test
	public void theMmsReceiverTakesWapPushDeliveries() throws Exception {
		// The MMS content type must be set, because the receiver's filter matches on type.
		Intent push = new Intent(Telephony.Sms.Intents.WAP_PUSH_DELIVER_ACTION).setType("application/vnd.wap.mms-message");
		// Resolved through the manifest, as the phone does (Robolectric's own dispatch drops the filter's type)
		ActivityInfo receiver = context.getPackageManager().queryBroadcastReceivers(push, 0).get(0).activityInfo;
		// System.out is swapped to capture the receiver's log line, and restored in finally so a
		// failure cannot leave later tests printing into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			((BroadcastReceiver) Class.forName(receiver.name).getConstructor().newInstance()).onReceive(context, push);
		} finally {
			System.setOut(out);
		}
		// The printed line is the only effect of an MMS push that is checked.
		assertTrue(printed.toString().contains("In MMS broadcast Receiver"));
	}
}
