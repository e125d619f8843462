/*
 * Runs the real launcher under Robolectric against the stub server. It waits until the status text
 * no longer starts with 正在, the prefix both in-progress messages share. The prints record screen,
 * toast and dialog title for a reader; only the assertion that the text names the robolectric
 * model decides the result.
 */
package com.example.unlock;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the launcher against the stub and prints what its screen shows (the README's start).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherChecksForUpdateThenShowsThisDevice() throws Exception {
		TestStub.ensureStarted();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// setContentView put the TextView directly into the content frame, so it is child 0.
		TextView screen = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(0);
		TestStub.waitFor(() -> !screen.getText().toString().startsWith("正在"));
		System.out.println("Screen: " + screen.getText());
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("Dialog: " + (ShadowAlertDialog.getLatestAlertDialog() == null ? "none"
				: shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		assertTrue(screen.getText().toString(), screen.getText().toString().contains("机型：robolectric"));
	}
}
