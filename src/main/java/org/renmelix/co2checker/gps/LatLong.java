package org.renmelix.co2checker.gps;

/**
 * One coordinate, latitude or longitude, held as unsigned degrees and a sign (+1 north or east,
 * -1 south or west). As a Number its value is the signed degrees.
 */
public class LatLong extends Number {

	private double mDecimalDegrees = 0;
	private int mSign = 1;

	public LatLong() {

	}

	public double DecimalDegrees() {
		return mDecimalDegrees;
	}

	public void DecimalDegrees(double value) {
		mDecimalDegrees = value;
	}

	public int Sign() {
		return mSign;
	}

	public void Sign(int value) {
		mSign = value;
	}

	@Override
	public double doubleValue() {
		return mDecimalDegrees * mSign;
	}

	@Override
	public float floatValue() {
		return (float) doubleValue();
	}

	@Override
	public int intValue() {
		return (int) doubleValue();
	}

	@Override
	public long longValue() {
		return (long) doubleValue();
	}
}
