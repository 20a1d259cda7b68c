/*
 * Builds Android dialogs from the request held in the application's single DialogMessageContainer
 * and reports the user's answer back through that container's listener as a call id, a result code
 * and a DialogResultContainer. A caller fills the container in Globals first, then calls
 * CreateDialog or CreateDatePickerDialog. Button handlers read the container again at click time,
 * so a request stored while a dialog is still open changes which listener and call id receive the
 * answer. The codes used are 1 for positive or OK, 2 for neutral, 3 for negative, cancel or no
 * selection, and 10 for a picked date.
 */
package org.renmelix.co2checker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;

import java.math.BigDecimal;

import org.renmelix.co2checker.events.DialogMessageContainer;
import org.renmelix.co2checker.events.DialogResultContainer;

/**
 * Holds the Activity that owns the dialogs and the Globals instance, whose dialogMessageContainer
 * is both the source of each request and the route for its answer.
 */
public class Dialogs {
	private Activity mActivity;
	private Globals mGlobals;
	private int mSelectIndex;
	
	public Dialogs(Activity activity){
		mActivity = activity;
		mGlobals = (Globals) activity.getApplicationContext();
	}
	
	// DatePickerDialog
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			DialogMessageContainer dmc = mGlobals.dialogMessageContainer;
			if(dmc.getListener() != null){
				try{
					DialogResultContainer drc = new DialogResultContainer();
					drc.Year(year);
					drc.MonthOfYear(monthOfYear);
					drc.DayOfMonth(dayOfMonth);
					dmc.getListener().DialogMessageResultNotify(dmc.CallId(),
						10,
						drc);
				}
				catch(Exception e){
					e.printStackTrace();
				}
			}
		}
	};

	/**
	 * Types 10000, 10001, 10006 and 10007 get buttons only, and 10002 gets a single-choice list;
	 * every other value falls through to the input dialog, which adds a text field only for values
	 * below 5 and for 10004 and 10005.
	 */
	public void CreateDialog(int dialogType){
		DialogMessageContainer dmc = mGlobals.dialogMessageContainer;
		switch(dialogType){
		case 10000:
		case 10001:
		case 10006:
		case 10007:
			CreateConfirmationDialog(dialogType, dmc);
			break;
		case 10002:
			CreateSelectDialog(dialogType, dmc);
			break;
		case 10004:
		case 10005:
			CreateInputDialog(dialogType, dmc);
			break;
		default:
			CreateInputDialog(dialogType, dmc);
			break;	
		}
	}
	
	/**
	 * Adds a positive, neutral or negative button only when the container flags it, so a request
	 * with all three flags false gives a dialog that cannot be closed, because
	 * setCancelable(false) also ignores the back key.
	 */
	private void CreateConfirmationDialog(final int xid, final DialogMessageContainer dmc){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
		alertDialog.setCancelable(false);
		alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialog.setTitle(dmc.Title());
		alertDialog.setMessage(dmc.Msg());
		if(dmc.Positive() == true){
			alertDialog.setPositiveButton(dmc.PositiveTitle(),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton){
						DialogMessageContainer dmc = mGlobals.dialogMessageContainer;
						if(dmc.getListener() != null){
							try{
								DialogResultContainer drc = new DialogResultContainer();
								dmc.getListener().DialogMessageResultNotify(dmc.CallId(),
									1,
									drc);
							}
							catch(Exception e){
								e.printStackTrace();
							}
						}
					}
				}
			);
		}
		if(dmc.Neutral() == true){
			alertDialog.setNeutralButton(dmc.NeutralTitle(),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton){
						DialogMessageContainer dmc = mGlobals.dialogMessageContainer;
						if(dmc.getListener() != null){
							try{
								DialogResultContainer drc = new DialogResultContainer();
								dmc.getListener().DialogMessageResultNotify(dmc.CallId(),
									2,
									drc);
							}
							catch(Exception e){
								e.printStackTrace();
							}
						}
					}
				}
			);
		}
		if(dmc.Negative() == true){
			alertDialog.setNegativeButton(dmc.NegativeTitle(),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton){
						DialogMessageContainer dmc = mGlobals.dialogMessageContainer;
						if(dmc.getListener() != null){
							try{
								DialogResultContainer drc = new DialogResultContainer();
								dmc.getListener().DialogMessageResultNotify(dmc.CallId(),
									3,
									drc);
							}
							catch(Exception e){
								e.printStackTrace();
							}
						}
					}
				}
			);
		}
		alertDialog.show();
	}
	
	private void CreateInputDialog(final int xid, final DialogMessageContainer dmc){
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
		alertDialog.setCancelable(false);
		alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialog.setTitle(dmc.Title());
		// Type 1 asks for text, 2, 10004 and 10005 for an integer, and 3 for a decimal; types 0
		// and 4 inflate the field but set no input type or starting text.
		if(xid < 5 ||
		   xid == 10004 ||
		   xid == 10005){
			LayoutInflater inflater = LayoutInflater.from(mActivity);
			final View inputView = inflater.inflate(R.layout.input_text_dialog, null);
			EditText ET = (EditText) inputView.findViewById(R.id.dialog_edittext);
			if(xid == 1){
				// input text
				ET.setInputType(InputType.TYPE_CLASS_TEXT);
				ET.setText(dmc.DialogResultContainer().Text());
			}
			else if(xid == 2 ||
					xid == 10004 ||
					xid == 10005){
				// input number integer
				ET.setInputType(InputType.TYPE_CLASS_NUMBER);
				ET.setText(String.valueOf(dmc.DialogResultContainer().Number()));
			}
			else if(xid == 3){
				// input number decimal
				ET.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				ET.setText(dmc.DialogResultContainer().Decimal().toString());
			}
			alertDialog.setView(inputView);
			alertDialog.setPositiveButton(
				"OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton){
						// Hides the soft keyboard through the field's window token before
						// reporting, so it does not stay open over the Activity once the dialog
						// closes.
						InputMethodManager imm =(InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
						DialogMessageContainer dmc = mGlobals.dialogMessageContainer;
						if(dmc.getListener() != null){
							try{
								DialogResultContainer drc = new DialogResultContainer();
								EditText t = (EditText) inputView.findViewById(R.id.dialog_edittext);
								if(xid == 1){
									drc.Text(t.getText().toString());
								}
								else if(xid == 2 ||
										xid == 10004 ||
										xid == 10005){
									int n;
									try{
										// Text that does not parse, such as "" or "12a", becomes
										// 0, so the caller cannot tell a bad entry from a typed
										// zero.
										n = Integer.parseInt(t.getText().toString());
									} catch (Exception e) {
										n = 0;
									}
									drc.Number(n);
								}
								else if(xid == 3){
									BigDecimal d;
									try{
										// For example "1.5" gives 1.5, while an empty or malformed
										// entry gives BigDecimal 0.
										d = new BigDecimal(t.getText().toString());
									}  catch (Exception e) {
										d = new BigDecimal(0);
									}
									drc.Decimal(d);
								}
								dmc.getListener().DialogMessageResultNotify(dmc.CallId(),
									1,
									drc);
							}
							catch(Exception e){
								e.printStackTrace();
							}
						}
					}
				}
			);
			alertDialog.setNegativeButton(
				"Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton){
						InputMethodManager imm =(InputMethodManager)mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
						DialogMessageContainer dmc = mGlobals.dialogMessageContainer;
						if(dmc.getListener() != null){
							try{
								DialogResultContainer drc = new DialogResultContainer();
								dmc.getListener().DialogMessageResultNotify(dmc.CallId(),
									3,
									drc);
							}
							catch(Exception e){
								e.printStackTrace();
							}
						}
					}
				}
			);
		}
		// Types outside the branch above reach this point with only the title set.
		alertDialog.show();
	}
	
	private void CreateSelectDialog(final int xid, final DialogMessageContainer dmc){
		// Starts at the item shown checked, and a tap on an item replaces it; with none checked
		// (ItemIndex -1) the positive button reports 3.
		mSelectIndex = dmc.ItemIndex();
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
		alertDialog.setCancelable(false);
		alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
		alertDialog.setTitle(dmc.Title());
		alertDialog.setSingleChoiceItems(
			dmc.Items(), dmc.ItemIndex(),
			new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					mSelectIndex = which;
				}
			});
		alertDialog.setPositiveButton(
			dmc.PositiveTitle(),
			new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					DialogMessageContainer dmc = mGlobals.dialogMessageContainer;
					DialogResultContainer drc = new DialogResultContainer();
					if(mSelectIndex > -1){
						// With index 2 checked, reports Items()[2] and 2 together with code 1.
						drc.SelectedItem(dmc.Items()[mSelectIndex]);
						drc.SelectedItemIndex(mSelectIndex);
						dmc.getListener().DialogMessageResultNotify(dmc.CallId(),
							1,
							drc);
					}
					else{
						dmc.getListener().DialogMessageResultNotify(dmc.CallId(),
							3,
							drc);
					}
				}
			}
		);
		alertDialog.setNegativeButton(
			dmc.NegativeTitle(),
			new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which){
					DialogMessageContainer dmc = mGlobals.dialogMessageContainer;
					DialogResultContainer drc = new DialogResultContainer();
					// Both cancelling and having nothing checked report code 3 with an empty
					// result, so the listener cannot tell them apart.
					dmc.getListener().DialogMessageResultNotify(dmc.CallId(),
							3,
							drc);
				}
			}
		);
		alertDialog.show();
	}
	
	protected void CreateDatePickerDialog() {
		DialogMessageContainer dmc = mGlobals.dialogMessageContainer;
		// DatePickerDialog takes a zero-based month, so the container's MonthOfYear must already
		// be 0 to 11, and onDateSet hands back the same zero-based form.
		int year = dmc.Year();
		int monthOfYear = dmc.MonthOfYear();
		int dayOfMonth = dmc.DayOfMonth();

		DatePickerDialog dpdialog = new DatePickerDialog(
			mActivity,
			android.R.style.Theme_Black_NoTitleBar,
			mDateSetListener,
			year, monthOfYear, dayOfMonth);
		
		dpdialog.show();
	}
}
