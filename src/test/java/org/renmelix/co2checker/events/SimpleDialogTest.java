/*
 * Shows a SimpleDialog fragment in a plain FragmentActivity, then checks its alert's title and
 * message and that pausing the activity dismisses it.
 */
package org.renmelix.co2checker.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SimpleDialogTest {

	@Test
	public void showsItsAlertAndIsDismissedWhenTheActivityPauses() {
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
		FragmentActivity activity = controller.get();
		new SimpleDialog().show(activity.getSupportFragmentManager(), "simple");
		// Runs the show transaction now, so the dialog exists before getLatestDialog reads it.
		activity.getSupportFragmentManager().executePendingTransactions();

		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("タイトル", shadowOf(dialog).getTitle().toString());
		assertEquals("メッセージ", shadowOf(dialog).getMessage().toString());

		// Only the pause is driven here; the test never dismisses the dialog itself.
		controller.pause();
		assertFalse(dialog.isShowing());
	}
}
