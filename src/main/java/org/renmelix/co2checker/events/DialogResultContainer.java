/*
 * Carries the values a dialog hands back to its owner: text, a number, six decimals, a selected
 * item and its index, and a date. Each value is set and read through a pair of same-name
 * overloads. Every decimal starts at zero, the index at -1 and the date fields at 0.
 */
package org.renmelix.co2checker.events;

import java.math.BigDecimal;

public class DialogResultContainer {

	private String mText = "";
	private int mNumber = 0;
	private BigDecimal mDecimal = new BigDecimal(0);
	private BigDecimal mDecimal2 = new BigDecimal(0);
	private BigDecimal mDecimal3 = new BigDecimal(0);
	private BigDecimal mDecimal4 = new BigDecimal(0);
	private BigDecimal mDecimal5 = new BigDecimal(0);
	private BigDecimal mDecimal6 = new BigDecimal(0);
	private String mSelectedItem = "";
	/**
	 * Stays -1 until set, which is outside any valid array index.
	 */
	private int mSelectedItemIndex = -1;

	public DialogResultContainer() {
		// init
		year = 0;
		monthOfYear = 0;
		dayOfMonth = 0;
	}

	public String Text() {
		return mText.toString();
	}

	public void Text(String value) {
		// A null argument throws NullPointerException here; SelectedItem(String) behaves the same.
		mText = value.toString();
	}

	public int Number() {
		return mNumber;
	}

	public void Number(int value) {
		mNumber = value;
	}

	public BigDecimal Decimal() {
		return mDecimal;
	}

	public void Decimal(BigDecimal value) {
		mDecimal = value;
	}

	public BigDecimal Decimal2() {
		return mDecimal2;
	}

	public void Decimal2(BigDecimal value) {
		mDecimal2 = value;
	}

	public BigDecimal Decimal3() {
		return mDecimal3;
	}

	public void Decimal3(BigDecimal value) {
		mDecimal3 = value;
	}

	public BigDecimal Decimal4() {
		return mDecimal4;
	}

	public void Decimal4(BigDecimal value) {
		mDecimal4 = value;
	}

	public BigDecimal Decimal5() {
		return mDecimal5;
	}

	public void Decimal5(BigDecimal value) {
		mDecimal5 = value;
	}

	public BigDecimal Decimal6() {
		return mDecimal6;
	}

	public void Decimal6(BigDecimal value) {
		mDecimal6 = value;
	}

	public String SelectedItem() {
		return mSelectedItem.toString();
	}

	public void SelectedItem(String value) {
		mSelectedItem = value.toString();
	}

	public int SelectedItemIndex() {
		return mSelectedItemIndex;
	}

	public void SelectedItemIndex(int value) {
		mSelectedItemIndex = value;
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
