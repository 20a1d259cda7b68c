/*
 * Carries the settings for one dialog: id, title, message, up to three buttons, list items, a date
 * and a listener, plus the result object returned through it. Each value is set and read through a
 * pair of same-name overloads. By default only the positive button is enabled, and the date fields
 * start at the current date.
 */
package org.renmelix.co2checker.events;

import java.util.Calendar;

public class DialogMessageContainer {

	private int mCallId = 0;
	private String mMsg = "";
	private String mTitle = "";
	private boolean mPositive = true;
	private String mPositiveTitle = "OK";
	private boolean mNeutral = false;
	private String mNeutralTitle = "SKIP";
	private boolean mNegative = false;
	private String mNegativeTitle = "NG";
	/**
	 * Null until setListener and again after removeListener, so callers must check getListener
	 * before notifying.
	 */
	private DialogMessageCallbackHandler mDialogMessageCallbackHandler = null;
	/**
	 * Starts as a new result object, so callers can fill in results without a null check.
	 */
	private DialogResultContainer data = new DialogResultContainer();
	/**
	 * Null until Items is called; the setter and getter pass the same array reference.
	 */
	private String[] mItems;
	private int mItemIndex;

	public DialogMessageContainer() {
		// init
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		monthOfYear = calendar.get(Calendar.MONTH);
		dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
	}

	public int CallId() {
		return mCallId;
	}

	public void CallId(int value) {
		mCallId = value;
	}

	public String Msg() {
		// If Msg was given null, this call throws NullPointerException; Title behaves the same.
		return mMsg.toString();
	}

	public void Msg(String value) {
		mMsg = value;
	}

	public String Title() {
		return mTitle.toString();
	}

	public void Title(String value) {
		mTitle = value;
	}

	public boolean Positive() {
		return mPositive;
	}

	public void Positive(boolean value) {
		mPositive = value;
	}

	public String PositiveTitle() {
		return mPositiveTitle;
	}

	public void PositiveTitle(String value) {
		mPositiveTitle = value;
	}

	public boolean Neutral() {
		return mNeutral;
	}

	public void Neutral(boolean value) {
		mNeutral = value;
	}

	public String NeutralTitle() {
		return mNeutralTitle;
	}

	public void NeutralTitle(String value) {
		mNeutralTitle = value;
	}

	public boolean Negative() {
		return mNegative;
	}

	public void Negative(boolean value) {
		mNegative = value;
	}

	public String NegativeTitle() {
		return mNegativeTitle;
	}

	public void NegativeTitle(String value) {
		mNegativeTitle = value;
	}

	public DialogMessageCallbackHandler getListener() {
		return mDialogMessageCallbackHandler;
	}

	public void setListener(
			DialogMessageCallbackHandler dialogMessageCallbackHandler) {
		mDialogMessageCallbackHandler = dialogMessageCallbackHandler;
	}

	public void removeListener() {
		mDialogMessageCallbackHandler = null;
	}

	public DialogResultContainer DialogResultContainer() {
		return data;
	}

	public void DialogResultContainer(DialogResultContainer value) {
		data = value;
	}

	public String[] Items() {
		return mItems;
	}

	public void Items(String[] value) {
		mItems = value;
	}

	public int ItemIndex() {
		return mItemIndex;
	}

	public void ItemIndex(int value) {
		mItemIndex = value;
	}
	
	private int year;
	public int Year() {
		return year;
	}

	public void Year(int value) {
		year = value;
	}
	
	private int monthOfYear;
	public int MonthOfYear() {
		return monthOfYear;
	}

	public void MonthOfYear(int value) {
		monthOfYear = value;
	}
	
	private int dayOfMonth;
	public int DayOfMonth() {
		return dayOfMonth;
	}

	public void DayOfMonth(int value) {
		dayOfMonth = value;
	}	
	
	
}
