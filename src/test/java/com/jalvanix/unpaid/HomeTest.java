/*
 * Checks how JalvanixActivityHome routes on launch, based on the PREFS_NAME preferences: with no
 * accepted terms it goes to the terms, with accepted terms but no username to sign-up, and with
 * both to MainActivity.
 */
package com.jalvanix.unpaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;

public class HomeTest extends AppTestBase {
	private Intent launch() throws Exception {
		// launcher() uses the manifest's launch intent, so this also checks that the splash is the
		// entry point.
		Activity home = launcher();
		assertTrue(home instanceof JalvanixActivityHome);
		Intent next = nextScreen(home);
		// The splash must finish after routing so that it leaves the back stack.
		assertTrue(home.isFinishing());
		return next;
	}

	@Test
	public void firstLaunchOpensTheTerms() throws Exception {
		assertEquals(TermsAndCondition.class.getName(), launch().getComponent().getClassName());
	}

	@Test
	public void acceptedTermsLeadToSignUpWithTheFetchedAd() throws Exception {
		Activity terms = open(launch());
		// Accepting the terms must save the accept flag, which the second launch below depends on.
		terms.findViewById(R.id.t_c_btn).performClick();
		assertEquals(Sign_up_Page.class.getName(), nextScreen(terms).getComponent().getClassName());

		assertEquals(Sign_up_Page.class.getName(), launch().getComponent().getClassName());
		// Routing happens only after onPostExecute has read the ad, so the static fields already
		// hold the served values.
		assertEquals("http://app.appvendor.example/ad.png", JalvanixActivityHome.adImageUrl);
		assertEquals("http://app.appvendor.example/offer.html", JalvanixActivityHome.adUrl);
	}

	@Test
	public void aSavedUserGoesStraightToDrivingMode() throws Exception {
		prefs("PREFS_NAME").edit().putString("accept", "OK").putString("username", "ann@example.com").commit();
		assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
	}
}
