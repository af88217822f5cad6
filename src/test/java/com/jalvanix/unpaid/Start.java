/*
 * Runs its one test method through JUnit from a plain main, so the launch-and-land walkthrough can
 * be started as a program and prints the screen it reaches.
 */
package com.jalvanix.unpaid;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start (not a test): Robolectric is the app's host here. With the stand-in servers up, it starts
 * the launcher activity through the launch intent, waits for its ad fetch and prints the screen the app
 * lands on. Run with: mvn -q test-compile exec:exec
 */
public class Start extends AppTestBase {
	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// Exits with 1 when the test threw or failed and 0 otherwise, while failure traces go to
		// stderr, so stdout carries only the screen listing.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Activity home = launcher();
		Intent next = nextScreen(home);
		Activity screen = open(next);
		System.out.println("Started " + home.getClass().getSimpleName() + ", landed on " + screen.getClass().getSimpleName() + ":");
		for (String text : shownTexts(screen.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
	}
}
