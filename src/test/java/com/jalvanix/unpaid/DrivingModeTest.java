/*
 * Exercises switching driving mode on the two main screens, and the links and info screens those
 * screens open. Turning on is checked through its side effects: one notification, a request to
 * become the default SMS app with the previous app saved in PACKAGE_SHARE_PREF, Msg and ON_OFF
 * saved, and the notification volume muted with its old level kept as OriginalVolume. Turning off
 * must undo each of these. A fresh screen must show the state it reads back from preferences.
 */
package com.jalvanix.unpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioManager;
import android.provider.Telephony;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowTelephony;

public class DrivingModeTest extends AppTestBase {
	private AudioManager audio() {
		return context.getSystemService(AudioManager.class);
	}

	private NotificationManager notifications() {
		return context.getSystemService(NotificationManager.class);
	}

	private Activity turnOn() {
		// Another package must be the default SMS app, so turning on has a previous app to record
		// and later hand back.
		ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.example.messages");
		// Nonzero volumes make the saved original level and the muting visible; 5 is the level the
		// off checks expect to see restored.
		audio().setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		audio().setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// On MainActivity, nobtnon is the button shown while driving mode is off, and clicking it
		// turns driving mode on.
		main.findViewById(R.id.nobtnon).performClick();
		return main;
	}

	private static void assertShown(Activity screen, int shown, int hidden) {
		assertEquals(View.VISIBLE, screen.findViewById(shown).getVisibility());
		// Hidden here means GONE, not INVISIBLE.
		assertEquals(View.GONE, screen.findViewById(hidden).getVisibility());
	}

	@Test
	public void turningDrivingModeOnMutesAndAsksToBeTheSmsApp() {
		Activity main = turnOn();
		assertEquals(1, shadowOf(notifications()).size());
		// The first started activity is the system request to make this package the default SMS
		// app.
		Intent request = shadowOf(main).getNextStartedActivity();
		assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, request.getAction());
		assertEquals(context.getPackageName(), request.getStringExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME));
		// The earlier default is saved so that turning off can hand the role back to it.
		assertEquals("com.example.messages", prefs("PACKAGE_SHARE_PREF").getString("PREV_DEFAULT_PACKAGE", null));
		assertTrue(prefs("SEfText").getBoolean("Msg", false));
		// The level from before muting is kept so that turning off can restore it.
		assertEquals(5, prefs("SEfText").getInt("OriginalVolume", -1));
		assertEquals(0, audio().getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		assertEquals("on", prefs("ON_OFF").getString("ON", null));
		assertShown(main, R.id.yesbtnon, R.id.nobtnon);
		assertShown(main, R.id.safe_text_on, R.id.safe_text_off);

		// A new instance must show the on state, which it can only get from preferences.
		Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertShown(again, R.id.yesbtnon, R.id.nobtnon);
		assertShown(again, R.id.safe_text_on, R.id.safe_text_off);
	}

	@Test
	public void turningDrivingModeOffRestoresTheSoundAndTheSmsApp() {
		Activity main = turnOn();
		// Discards the earlier on request so that the next started activity is the hand-back.
		shadowOf(main).getNextStartedActivity();
		// Set to silent so the test shows that turning off sets the ringer to normal rather than
		// leaving it as it was.
		audio().setRingerMode(AudioManager.RINGER_MODE_SILENT);
		main.findViewById(R.id.yesbtnon).performClick();
		assertEquals(0, shadowOf(notifications()).size());
		Intent handBack = shadowOf(main).getNextStartedActivity();
		assertEquals(Telephony.Sms.Intents.ACTION_CHANGE_DEFAULT, handBack.getAction());
		// The hand-back names the package recorded when driving mode was turned on.
		assertEquals("com.example.messages", handBack.getStringExtra(Telephony.Sms.Intents.EXTRA_PACKAGE_NAME));
		assertFalse(prefs("SEfText").getBoolean("Msg", true));
		assertEquals("off", prefs("ON_OFF").getString("ON", null));
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
		assertEquals(5, audio().getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		assertShown(main, R.id.nobtnon, R.id.yesbtnon);
		assertShown(main, R.id.safe_text_off, R.id.safe_text_on);
	}

	@Test
	public void theOnScreenSwitchesDrivingModeAndReturnsToTheMainScreen() throws Exception {
		audio().setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0);
		Activity on = Robolectric.buildActivity(MainActivityOn.class).setup().get();
		// On MainActivityOn, yesbtnon is the button shown while off, the reverse of MainActivity.
		assertShown(on, R.id.yesbtnon, R.id.nobtnon);
		on.findViewById(R.id.yesbtnon).performClick();
		assertEquals(1, shadowOf(notifications()).size());
		assertTrue(prefs("SEfText").getBoolean("Msg", false));
		assertEquals(0, audio().getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		assertEquals("on", prefs("ON_OFF").getString("ON", null));
		// Each switch on this screen ends by starting MainActivity; nextScreen waits for that
		// intent.
		assertEquals(MainActivity.class.getName(), nextScreen(on).getComponent().getClassName());

		Activity off = Robolectric.buildActivity(MainActivityOn.class).setup().get();
		assertShown(off, R.id.nobtnon, R.id.yesbtnon);
		// Silent again so the return to the normal ringer can be observed on this screen too.
		audio().setRingerMode(AudioManager.RINGER_MODE_SILENT);
		off.findViewById(R.id.nobtnon).performClick();
		assertEquals(0, shadowOf(notifications()).size());
		assertFalse(prefs("SEfText").getBoolean("Msg", true));
		assertEquals("off", prefs("ON_OFF").getString("ON", null));
		assertEquals(AudioManager.RINGER_MODE_NORMAL, audio().getRingerMode());
		assertEquals(5, audio().getStreamVolume(AudioManager.STREAM_NOTIFICATION));
		assertEquals(MainActivity.class.getName(), nextScreen(off).getComponent().getClassName());
	}

	private static void assertOpens(Activity screen, int button, String url) {
		screen.findViewById(button).performClick();
		// Consumes the started intent, so each call checks only its own button's link.
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(url, opened.getDataString());
	}

	@Test
	public void socialAndAddTextButtonsOpenTheirPages() {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity and MainActivityOn link the same buttons to different pages, so both
		// screens are checked.
		assertOpens(main, R.id.fbbtn, "https://www.facebook.com/appvendor");
		assertOpens(main, R.id.twitterbtn, "https://twitter.com/AppVendor");
		assertOpens(main, R.id.youtubebtn, "https://www.youtube.com/watch?v=EXAMPLE");
		assertOpens(main, R.id.instagrambtn, "http://instagram.com/appvendor");
		assertOpens(main, R.id.safetextaddbtn, "http://www.appvendor.example/personal-text-assistant.html");
		Activity on = Robolectric.buildActivity(MainActivityOn.class).setup().get();
		assertOpens(on, R.id.fbbtn, "https://www.facebook.com");
		assertOpens(on, R.id.twitterbtn, "https://twitter.com/ExampleApp");
		assertOpens(on, R.id.youtubebtn, "https://www.youtube.com/watch?v=example");
		assertOpens(on, R.id.instagrambtn, "http://instagram.com/ExampleApp");
		assertOpens(on, R.id.safetextaddbtn, "http://www.textapp.example/personal-text-assistant.html");
	}

	private static List<String> opened(Activity screen, int button) throws Exception {
		screen.findViewById(button).performClick();
		// The started intent is opened as a real screen and its decor view is read, so the check
		// is on the text shown, not on the target class.
		return shownTexts(open(shadowOf(screen).getNextStartedActivity()).getWindow().getDecorView());
	}

	@Test
	public void infoButtonsOpenTheirScreens() throws Exception {
		for (Class<? extends Activity> screenClass : List.of(MainActivity.class, MainActivityOn.class)) {
			Activity screen = Robolectric.buildActivity(screenClass).setup().get();
			assertTrue(opened(screen, R.id.how_it_works).contains(context.getString(R.string.howitworks)));
			assertTrue(opened(screen, R.id.saf_tip).contains(context.getString(R.string.driving)));
			// With no saved default, the personalize screen shows the built-in reply.
			assertTrue(opened(screen, R.id.personalize_message).contains(AutoReplyTest.BUILT_IN_REPLY));
		}
		// Once a default message is saved, that text is shown instead.
		prefs("SEfText").edit().putString("defaultMessage", "Driving now").commit();
		assertTrue(opened(Robolectric.buildActivity(MainActivity.class).setup().get(), R.id.personalize_message).contains("Driving now"));
	}

	@Test
	public void theTestScreenShowsItsTextWithTheTruck() {
		Activity screen = Robolectric.buildActivity(MainActivityTest.class).setup().get();
		CharSequence text = ((TextView) screen.findViewById(R.id.message_view)).getText();
		assertTrue(text.toString().contains("Lorem Ipsum"));
		// The text must be a Spanned holding exactly one ImageSpan whose drawable loaded.
		ImageSpan[] truck = ((Spanned) text).getSpans(0, text.length(), ImageSpan.class);
		assertEquals(1, truck.length);
		assertNotNull(truck[0].getDrawable());
	}
}
