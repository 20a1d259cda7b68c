/*
 * Checks CsvFileManager against a temporary data directory: when LogPut writes, the
 * CRLF-terminated header and row format, one-decimal values, and coordinates that appear only
 * while a location is in effect.
 */
package org.renmelix.co2checker.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.renmelix.co2checker.Globals;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CsvFileManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static final String ROW = "\\d{4}/\\d{2}/\\d{2},\\d{2}:\\d{2}:\\d{2},";

	private Globals g;
	private CsvFileManager csv;
	private File log;

	@Before
	public void setUp() {
		g = (Globals) RuntimeEnvironment.getApplication();
		g.ApplicationDataDir = tmp.getRoot().getPath() + "/";
		log = new File(tmp.getRoot(), "co2log/co2log.csv");
		csv = new CsvFileManager(g);
	}

	private String[] lines() throws Exception {
		// Splitting on CRLF with limit -1 keeps the trailing empty string, so a last element of ""
		// shows the file ends with a line break.
		return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).split("\r\n", -1);
	}

	@Test
	public void logPutRefusesBeforeInitAfterResetAndWhenTheFileCannotBeWritten() throws Exception {
		assertFalse(csv.LogPut(System.currentTimeMillis()));
		assertFalse(log.exists());

		csv.Init(System.currentTimeMillis());
		assertTrue(csv.LogPut(System.currentTimeMillis()));
		csv.IsInit(false);
		assertFalse(csv.LogPut(System.currentTimeMillis()));
		// Header, one row and the trailing empty string: the refused calls wrote nothing.
		assertEquals(3, lines().length);

		// A data directory inside a plain file cannot hold the co2log folder, so LogPut reports
		// false even after Init.
		g.ApplicationDataDir = tmp.newFile("plain-file").getPath() + "/";
		csv.Init(System.currentTimeMillis());
		assertFalse(csv.LogPut(System.currentTimeMillis()));
	}

	@Test
	public void headerComesOnceAndValuesHaveOneDecimalWithEmptyCoordinatesWithoutLocation() throws Exception {
		csv.Init(System.currentTimeMillis());
		g.CO2 = 812.34f;
		g.TEMPERATURE = 21.26f;
		g.HUMIDITY = 45;
		g.Latitude.DecimalDegrees(35.5);
		csv.LogPut(System.currentTimeMillis());
		g.CO2 = 1500;
		csv.LogPut(System.currentTimeMillis());

		String[] lines = lines();
		assertEquals(4, lines.length);
		assertEquals("DATE,TIME,Latitude,Longitude,CO2(ppm),TEMPERATURE(C),HUMIDITY(%)", lines[0]);
		// 812.34 prints as 812.3, 21.26 as 21.3 and 45 as 45.0; the latitude set above is left out
		// because LocationEffective is false.
		assertTrue(lines[1], lines[1].matches(ROW + ",,812\\.3,21\\.3,45\\.0"));
		assertTrue(lines[2], lines[2].matches(ROW + ",,1500\\.0,21\\.3,45\\.0"));
		assertEquals("", lines[3]);
	}

	@Test
	public void withLocationTheCoordinatesAreTheSignedDegrees() throws Exception {
		csv.Init(System.currentTimeMillis());
		g.LocationEffective = true;
		g.Latitude.DecimalDegrees(35.5);
		g.Longitude.DecimalDegrees(139.25);
		g.Longitude.Sign(-1);
		csv.LogPut(System.currentTimeMillis());
		// Longitude sign -1 turns 139.25 into -139.25 through LatLong.doubleValue, while CO2,
		// temperature and humidity stay at 0.0.
		assertTrue(lines()[1], lines()[1].matches(ROW + "35\\.5,-139\\.25,0\\.0,0\\.0,0\\.0"));
	}
}
