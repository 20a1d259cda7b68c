/*
 * Drives Dialogs from a launched MainActivity and checks what each dialog code sends to the
 * listener on the Globals' DialogMessageContainer: the call id, a mode set by the pressed button,
 * and a DialogResultContainer. Settings put on the container before a show carry into that dialog
 * and stay for later shows in the same test.
 */
package org.renmelix.co2checker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.renmelix.co2checker.events.DialogMessageCallbackHandler;
import org.renmelix.co2checker.events.DialogMessageContainer;
import org.renmelix.co2checker.events.DialogResultContainer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	private Dialogs dialogs;
	private DialogMessageContainer dmc;
	private int callId;
	private int mode;
	private DialogResultContainer result;

	@Before
	public void setUp() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		dialogs = new Dialogs(activity);
		dmc = ((Globals) activity.getApplication()).dialogMessageContainer;
		dmc.CallId(77);
		// The listener copies each callback into callId, mode and result, so assertions read the
		// last dialog's outcome; the 77 set just above is the id every callback must echo.
		dmc.setListener(new DialogMessageCallbackHandler() {
			public void DialogMessageResultNotify(int id, int m, DialogResultContainer data) {
				callId = id;
				mode = m;
				result = data;
			}
		});
	}

	private AlertDialog show(int code) {
		// Reset so that a dialog which never calls back leaves 0 here instead of the previous
		// dialog's mode.
		mode = 0;
		dialogs.CreateDialog(code);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	// The dialog posts its button's click to the main looper, which Robolectric keeps paused.
	private void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void input(int code, String text, int button) {
		AlertDialog dialog = show(code);
		((EditText) dialog.findViewById(R.id.dialog_edittext)).setText(text);
		click(dialog, button);
	}

	@Test
	public void integerInputGivesTheNumberOrZeroAndCancelGivesThree() {
		input(2, "42", DialogInterface.BUTTON_POSITIVE);
		assertEquals(77, callId);
		assertEquals(1, mode);
		assertEquals(42, result.Number());

		// Code 10004 with text that is not an integer gives 0, not a rounded 12.
		input(10004, "12.5", DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, mode);
		assertEquals(0, result.Number());

		input(2, "42", DialogInterface.BUTTON_NEGATIVE);
		assertEquals(3, mode);
	}

	@Test
	public void textAndDecimalInputs() {
		// The container's earlier text is expected as the field's starting text for code 1.
		dmc.DialogResultContainer().Text("old");
		AlertDialog dialog = show(1);
		EditText field = (EditText) dialog.findViewById(R.id.dialog_edittext);
		assertEquals("old", field.getText().toString());
		field.setText("kitchen");
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, mode);
		assertEquals("kitchen", result.Text());

		// BigDecimal.equals compares scale, so this pins that "1.50" comes back with two decimals,
		// not as 1.5; unparsable text gives ZERO.
		input(3, "1.50", DialogInterface.BUTTON_POSITIVE);
		assertEquals(new BigDecimal("1.50"), result.Decimal());
		input(3, "x", DialogInterface.BUTTON_POSITIVE);
		assertEquals(BigDecimal.ZERO, result.Decimal());
	}

	@Test
	public void selectGivesTheTappedOrShownItemOrThreeWithNone() {
		dmc.Items(new String[] { "400", "1000", "2000" });
		dmc.NegativeTitle("Cancel");
		AlertDialog dialog = show(10002);
		shadowOf(dialog).clickOnItem(1);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, mode);
		assertEquals("1000", result.SelectedItem());
		assertEquals(1, result.SelectedItemIndex());

		// With nothing tapped, the container's preset index decides the result; with -1, meaning
		// no item, OK reports mode 3, as the cancel button does.
		dmc.ItemIndex(2);
		click(show(10002), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, mode);
		assertEquals("2000", result.SelectedItem());

		dmc.ItemIndex(-1);
		click(show(10002), DialogInterface.BUTTON_POSITIVE);
		assertEquals(3, mode);
		assertEquals(-1, result.SelectedItemIndex());
	}

	@Test
	public void confirmationButtonsGiveOneTwoAndThree() {
		dmc.Title("Finish");
		dmc.Neutral(true);
		dmc.Negative(true);
		int[] buttons = { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE };
		// Each of these four codes must map positive, neutral and negative to modes 1, 2 and 3,
		// which is b + 1 for the order in buttons.
		for (int code : new int[] { 10000, 10001, 10006, 10007 }) {
			for (int b = 0; b < 3; b++) {
				AlertDialog dialog = show(code);
				assertEquals("Finish", shadowOf(dialog).getTitle().toString());
				click(dialog, buttons[b]);
				assertEquals(b + 1, mode);
				assertEquals(77, callId);
			}
		}
	}

	@Test
	public void datePickerGivesTenWithTheSetDate() {
		dmc.Year(2026);
		dmc.MonthOfYear(0);
		dmc.DayOfMonth(5);
		dialogs.CreateDatePickerDialog();
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The picker starts at the container's date and is moved here, so the callback must carry
		// the picker's final values with mode 10; months are zero-based, so 11 is the twelfth.
		dialog.updateDate(2027, 11, 24);
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(10, mode);
		assertEquals(2027, result.Year());
		assertEquals(11, result.MonthOfYear());
		assertEquals(24, result.DayOfMonth());
	}
}
