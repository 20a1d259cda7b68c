/*
 * Shows an alert dialog with a fixed title and message and no buttons, and dismisses itself
 * whenever it pauses.
 */
package org.renmelix.co2checker.events;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

public class SimpleDialog extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setTitle("タイトル").setMessage("メッセージ").create();
		return dialog;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismissing on pause removes the dialog, so it is gone when the user returns.
		dismiss();
	}
}
