/*
 * Covers the sign-up form and the ad banners. Sign-up is driven through the form, and its outcome
 * is read from dialogs, toasts, the next started screen and the username saved in PREFS_NAME. Each
 * ad check waits for a screen's banner to load a bitmap, clicks it, and compares the opened link
 * with what the StandInServer serves for that screen.
 */
package com.jalvanix.unpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignUpAndAdsTest extends AppTestBase {
	/**
	 * Fills in the form and submits it; the outcome arrives later, so callers wait on a dialog or
	 * screen.
	 */
	private Activity signUp(String name, String email) {
		Activity page = Robolectric.buildActivity(Sign_up_Page.class).setup().get();
		((EditText) page.findViewById(R.id.usernameeditText)).setText(name);
		((EditText) page.findViewById(R.id.usermaileditText)).setText(email);
		page.findViewById(R.id.signupbutton).performClick();
		return page;
	}

	@Test
	public void signUpRegistersANewEmailOnce() throws Exception {
		Activity page = signUp("Ann", "ann@example.com");
		// The success dialog's negative button leads on to MainActivity.
		dialogSaying("Registration Successful").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(MainActivity.class.getName(), nextScreen(page).getComponent().getClassName());
		// The email, not the name, is saved as username, which is the value the splash checks
		// before skipping sign-up.
		assertEquals("ann@example.com", prefs("PREFS_NAME").getString("username", null));

		// The same email with a different name must be refused.
		page = signUp("Ann B", "ann@example.com");
		dialogSaying("This email is already registered").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void aFailedSignUpRequestEndsTheWaitAndSaysSo() throws Exception {
		// With the server down the request fails, and the app must say so in a toast, close its
		// progress dialog and save nothing.
		server.stop();
		signUp("Ann", "ann@example.com");
		assertEquals("Sign up failed, please try again", waitFor(ShadowToast::getTextOfLatestToast));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(prefs("PREFS_NAME").getString("username", null));
	}

	@Test
	public void incompleteDetailsAreRefusedWithoutARequest() throws Exception {
		signUp("", "ann@example.com");
		dialogSaying("Please Enter Correct Detail");
		// A malformed email is refused the same way as an empty name.
		signUp("Ann", "ann.example.com");
		dialogSaying("Please Enter Correct Detail");
		// No ProgressDialog was ever shown, so neither refusal began the sign-up wait.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse(shown instanceof ProgressDialog);
		}
	}

	@Test
	public void skipGoesToDrivingMode() throws Exception {
		Activity page = Robolectric.buildActivity(Sign_up_Page.class).setup().get();
		page.findViewById(R.id.skipbutton).performClick();
		assertEquals(MainActivity.class.getName(), nextScreen(page).getComponent().getClassName());
	}

	private Intent tapAd(Activity screen) throws InterruptedException {
		ImageView ad = screen.findViewById(R.id.sefaddimageview);
		// Waits until the banner's image has loaded and been set as a bitmap before clicking it.
		assertTrue(waitFor(ad::getDrawable) instanceof BitmapDrawable);
		ad.performClick();
		// Null when the click starts nothing.
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void adBannersShowTheServedImageAndOpenItsLink() throws Exception {
		// Each screen is served a different link, so each banner is checked against its own.
		assertEquals("http://app.appvendor.example/offer.html", tapAd(Robolectric.buildActivity(MainActivity.class).setup().get()).getDataString());
		assertEquals("http://app.textapp.example/offer.html", tapAd(Robolectric.buildActivity(MainActivityOn.class).setup().get()).getDataString());
		assertEquals("http://ads.host.example/offer.html", tapAd(Robolectric.buildActivity(MessaggePage.class).setup().get()).getDataString());

		prefs("PREFS_NAME").edit().putString("accept", "OK").commit();
		// With terms accepted but no username, the splash routes to sign-up, whose banner uses the
		// ad the splash fetched.
		Activity home = Robolectric.buildActivity(JalvanixActivityHome.class).setup().get();
		assertEquals("http://app.appvendor.example/offer.html", tapAd(open(nextScreen(home))).getDataString());
	}

	@Test
	public void messagePageOpensOnlyWebLinks() throws Exception {
		// A link that is not a web link must open nothing on the message page.
		server.adLink = "market://details?id=com.example";
		assertNull(tapAd(Robolectric.buildActivity(MessaggePage.class).setup().get()));
	}
}
