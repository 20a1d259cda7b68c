/*
 * Launches MainActivity under Robolectric and checks what it shares through Globals: the joined
 * activity and data directory, the permission states, and the measuring loop that, while the
 * switch is on, takes one trend sample and one CSV row per two seconds. Time moves only through
 * idleFor, so each two seconds of it runs exactly one posted tick.
 */
package org.renmelix.co2checker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.widget.Switch;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	private List<String> csvLines(Globals g) throws Exception {
		// The log file that CsvFileManager writes under the app data directory.
		return Files.readAllLines(new File(g.ApplicationDataDir + "co2log/co2log.csv").toPath());
	}

	// The indicator's first frame, through this same launch, is IndicateSurfaceViewTest's.
	@Test
	public void launchMakesGlobalsTheApplicationJoinedToTheActivity() {
		MainActivity activity = launch();
		Globals g = (Globals) RuntimeEnvironment.getApplication();
		assertSame(activity, g.mMainActivity);
		assertEquals(BuildConfig.VERSION_NAME, g.VersionName);
		assertTrue(g.ApplicationDataDir.endsWith("/"));
		assertTrue(new File(g.ApplicationDataDir).isDirectory());
	}

	@Test
	public void permissionsNotGrantedAreAskedForAndTheAnswerIsKept() {
		MainActivity activity = launch();
		Globals g = (Globals) activity.getApplication();
		// -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED; both ungranted permissions go out
		// in one request, camera first.
		assertEquals(-1, g.permissionCAMERA);
		String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		assertArrayEquals(new String[] { Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION }, asked);

		// Results are matched by permission name, so camera granted and location denied land in
		// their own fields.
		activity.onRequestPermissionsResult(1, asked, new int[] { 0, -1 });
		assertEquals(0, g.permissionCAMERA);
		assertEquals(-1, g.permissionLOCATION);
	}

	@Test
	public void grantedPermissionsAreNotAskedFor() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
				Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
		MainActivity activity = launch();
		Globals g = (Globals) activity.getApplication();
		assertEquals(0, g.permissionCAMERA);
		assertEquals(0, g.permissionLOCATION);
		assertEquals(null, shadowOf(activity).getLastRequestedPermission());
	}

	@Test
	public void measuringSamplesTheTrendAndLogsEveryTwoSecondsUntilSwitchedOff() throws Exception {
		MainActivity activity = launch();
		Globals g = (Globals) activity.getApplication();
		Switch measure = activity.findViewById(R.id.Measure_Switch);

		measure.setChecked(true);
		assertTrue(g.start);
		g.CO2 = 812;
		// Each idle(2) runs one tick: 812 goes to slot 0 and 1234 to slot 1, leaving trend_index
		// at 2, and the file holds the header plus two rows. The coordinate columns are empty
		// because no location is in effect.
		idle(2);
		g.CO2 = 1234;
		idle(2);

		assertEquals(812f, g.trend_co2[0], 0f);
		assertEquals(1234f, g.trend_co2[1], 0f);
		assertEquals(2, g.trend_index);
		List<String> lines = csvLines(g);
		assertEquals(3, lines.size());
		assertTrue(lines.get(0).startsWith("DATE,TIME,Latitude,Longitude,CO2(ppm)"));
		assertTrue(lines.get(1).endsWith(",,812.0,0.0,0.0"));
		assertTrue(lines.get(2).endsWith(",,1234.0,0.0,0.0"));

		// Switching off removes the pending tick, so ten more seconds add neither rows nor
		// samples.
		measure.setChecked(false);
		assertFalse(g.start);
		idle(10);
		assertEquals(3, csvLines(g).size());
		assertEquals(2, g.trend_index);
	}

	@Test
	public void afterARotationWhileMeasuringOnlyTheNewActivityMeasuresAndSwitchingOffStopsIt() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		Globals g = (Globals) controller.get().getApplication();
		((Switch) controller.get().findViewById(R.id.Measure_Switch)).setChecked(true);
		g.CO2 = 700;
		idle(2);

		RuntimeEnvironment.setQualifiers("land");
		// recreate destroys the old activity, which drops its tick, and the restored switch starts
		// the new activity's loop; Globals, being the application, keeps trend_index at 1 across
		// it. Two ticks then give 3 and two new rows, and a surviving old loop would give more.
		controller.recreate();
		Switch measure = controller.get().findViewById(R.id.Measure_Switch);
		assertTrue(measure.isChecked());
		int rows = csvLines(g).size();
		idle(4);
		assertEquals(3, g.trend_index);
		assertEquals(rows + 2, csvLines(g).size());

		measure.setChecked(false);
		idle(4);
		assertEquals(3, g.trend_index);
		assertEquals(rows + 2, csvLines(g).size());
	}

	@Test
	public void theTrendRingWrapsAt300() {
		MainActivity activity = launch();
		Globals g = (Globals) activity.getApplication();
		// 299 is the last slot: after one tick 950 lands there and (299 + 1) % 300 wraps the index
		// to 0.
		g.trend_index = 299;
		g.CO2 = 950;
		((Switch) activity.findViewById(R.id.Measure_Switch)).setChecked(true);
		idle(2);
		assertEquals(950f, g.trend_co2[299], 0f);
		assertEquals(0, g.trend_index);
	}
}
