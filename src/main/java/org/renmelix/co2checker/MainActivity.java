package org.renmelix.co2checker;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

import org.renmelix.co2checker.datamodel.CsvFileManager;
import org.renmelix.co2checker.toolview.CameraPopupView;

/**
 * The start: joins Globals, the indicator and the CSV log, asks for the permissions, runs the
 * measuring loop while the switch is on and opens the camera popup from the Snapshot button.
 */
public class MainActivity extends Activity {
	private static final int TREND_TICK = 2000;	// DrawAxis labels two seconds per trend sample

	private Globals mGlobals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGlobals = (Globals) getApplicationContext();
		mGlobals.mMainActivity = this;
		mGlobals.VersionName = BuildConfig.VERSION_NAME;
		mGlobals.ApplicationDataDir = getExternalFilesDir(null).getPath() + "/";
		mGlobals.DisplayLandscape = getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_LANDSCAPE;
		setContentView(R.layout.activity_main);
		((IndicateSurfaceView) findViewById(R.id.indicate_surface_view)).SetGlobals(mGlobals);
		mGlobals.mCsvFileManager = new CsvFileManager(this);
		mGlobals.hMainActivity = new Handler();

		mGlobals.permissionCAMERA = checkSelfPermission(Manifest.permission.CAMERA);
		mGlobals.permissionLOCATION = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
		// One request for both, since Android handles one permission request at a time.
		List<String> ask = new ArrayList<String>();
		if (mGlobals.permissionCAMERA != PackageManager.PERMISSION_GRANTED) {
			ask.add(Manifest.permission.CAMERA);
		}
		if (mGlobals.permissionLOCATION != PackageManager.PERMISSION_GRANTED) {
			ask.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}
		if (!ask.isEmpty()) {
			requestPermissions(ask.toArray(new String[0]), 1);
		}

		((Switch) findViewById(R.id.Measure_Switch)).setOnCheckedChangeListener(
			new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton button, boolean isChecked) {
					mGlobals.start = isChecked;
					mGlobals.hMainActivity.removeCallbacks(measureTick);
					if (isChecked) {
						mGlobals.mCsvFileManager.Init(System.currentTimeMillis());
						mGlobals.hMainActivity.postDelayed(measureTick, TREND_TICK);
					} else {
						mGlobals.mCsvFileManager.IsInit(false);
					}
				}
			});
		findViewById(R.id.btn_1).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new CameraPopupView(MainActivity.this, MainActivity.this, getWindow()).showPopup();
			}
		});
	}

	@Override
	protected void onDestroy() {
		// A recreated activity restarts measuring from the restored switch, so this one's loop ends.
		mGlobals.hMainActivity.removeCallbacks(measureTick);
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
			if (Manifest.permission.CAMERA.equals(permissions[i])) {
				mGlobals.permissionCAMERA = grantResults[i];
			} else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])) {
				mGlobals.permissionLOCATION = grantResults[i];
			}
		}
	}

	// One trend sample and one CSV row every TREND_TICK ms; trend_index then points at the oldest
	// slot of the ring.
	private final Runnable measureTick = new Runnable() {
		public void run() {
			mGlobals.trend_co2[mGlobals.trend_index] = mGlobals.CO2;
			mGlobals.trend_index = (mGlobals.trend_index + 1) % mGlobals.trend_co2.length;
			mGlobals.mCsvFileManager.LogPut(System.currentTimeMillis());
			mGlobals.hMainActivity.postDelayed(this, TREND_TICK);
		}
	};
}
