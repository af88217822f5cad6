/*
 * Shared Robolectric base: each test gets a fresh StandInServer and the application context, plus
 * helpers that drive the app as the system would. waitFor is behind most checks: it pumps the main
 * looper until a value appears, because screens, dialogs and ads arrive after background work.
 * open and launcher start screens from intents. deliverSms feeds SMS broadcasts and then runs any
 * services those broadcasts started. shownTexts reads what a screen displays.
 */
package com.jalvanix.unpaid;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.StandInServer;

/** Runs each test with the stand-in servers up, as the app meets them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Created again before every test so no server state carries over between tests.
	 */
	protected StandInServer server;
	protected Context context;

	@Before
	public void startServer() throws Exception {
		server = new StandInServer();
		context = RuntimeEnvironment.getApplication();
		// The shadow SmsManager keeps the last sent text across tests, so it is cleared here;
		// lastReply() then stays null until the app sends something.
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper while the app's background tasks work, until the value is there. */
	static <T> T waitFor(Supplier<T> value) throws InterruptedException {
		T found = value.get();
		// At most 500 rounds of a 10 ms sleep and a looper idle, about five seconds, before the
		// assertion below fails.
		for (int i = 0; i < 500 && found == null; i++) {
			Thread.sleep(10);
			// Idling runs whatever background work has posted to the main thread, such as
			// onPostExecute, so the value can appear.
			shadowOf(Looper.getMainLooper()).idle();
			found = value.get();
		}
		assertNotNull(found);
		return found;
	}

	/** Starts the screen that an intent of the app names, as the system does. */
	static Activity open(Intent intent) throws ClassNotFoundException {
		// The intent must name an explicit component. setup() runs create, start and resume, so
		// the returned screen is fully shown.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	/** Starts the app as the phone's launcher does, through its launch intent. */
	Activity launcher() throws ClassNotFoundException {
		return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Waits for the latest dialog to show the message. */
	static AlertDialog dialogSaying(String message) throws InterruptedException {
		return waitFor(() -> {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns a missing message into the text "null", so a dialog without a
			// message simply fails to match instead of throwing.
			return dialog != null && message.equals(String.valueOf(shadowOf(dialog).getMessage())) ? dialog : null;
		});
	}

	static Intent nextScreen(Activity from) throws InterruptedException {
		// getNextStartedActivity removes the intent it returns, so each call sees a given screen
		// only once.
		return waitFor(() -> shadowOf(from).getNextStartedActivity());
	}

	/** Delivers an SMS broadcast, one PDU a part, as the phone does, then runs the services that the app starts for it. */
	void deliverSms(String action, String from, String... parts) throws ClassNotFoundException {
		// Each part becomes its own byte[] PDU in the pdus extra, and the format "3gpp" tells
		// SmsMessage.createFromPdu to parse the PDUs as GSM.
		context.sendOrderedBroadcast(new Intent(action).putExtra("pdus", Arrays.stream(parts).map(part -> pdu(from, part)).toArray()).putExtra("format", "3gpp"), null);
		shadowOf(Looper.getMainLooper()).idle();
		// Drains every service started while the receivers ran and runs onStartCommand on each
		// one, because Robolectric only records started services.
		for (Intent service; (service = shadowOf((Application) context).getNextStartedService()) != null; ) {
			Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service).create().startCommand(0, 1);
		}
	}

	/** A GSM SMS-DELIVER PDU, as the radio hands it over, with its text in UCS-2. */
	private static byte[] pdu(String from, String text) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(0); // no service centre address
		pdu.write(0x04); // SMS-DELIVER
		// The address length counts digits, not bytes.
		pdu.write(from.length());
		pdu.write(0x81); // number of unknown type
		// An odd-length number is padded with F so the digits fill whole bytes.
		String digits = from.length() % 2 == 0 ? from : from + "F";
		for (int i = 0; i < digits.length(); i += 2) {
			// Each pair is written with its two digits swapped: 5551234 becomes 5551234F and is
			// written as 0x55, 0x15, 0x32, 0xF4.
			pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
		}
		pdu.write(0); // protocol identifier
		pdu.write(0x08); // UCS-2
		pdu.write(new byte[] {0x62, 0x21, 0x51, 0, 0, 0, 0}, 0, 7); // sent 2026-12-15 00:00
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		// For UCS-2 the length counts bytes, two per character, so each part should stay within 70
		// characters to fit one PDU's 140-byte body.
		pdu.write(body.length);
		pdu.write(body, 0, body.length);
		return pdu.toByteArray();
	}

	/** The texts that a screen shows, in order. */
	static List<String> shownTexts(View view) {
		List<String> texts = new ArrayList<>();
		// A view that is not VISIBLE is skipped together with all its children, so texts of hidden
		// views are never reported.
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				texts.add(((TextView) view).getText().toString());
			}
			// Children are visited in order after the view itself, so a parent's text comes before
			// its children's.
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	SharedPreferences prefs(String name) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
}
