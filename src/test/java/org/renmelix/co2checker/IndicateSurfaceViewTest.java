/*
 * Renders IndicateSurfaceView frames into bitmaps and compares pixel colours with the background
 * bitmaps held in Globals. The background is sampled near the corner at (5, 5), and the trend
 * graph is probed at a quarter of the width and five sixths of the height.
 */
package org.renmelix.co2checker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndicateSurfaceViewTest {

	private Globals g;
	private IndicateSurfaceView view;

	// The app as it starts, with the surface appearing at the view's size as the system would.
	private void launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		g = (Globals) activity.getApplication();
		view = activity.findViewById(R.id.indicate_surface_view);
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
	}

	private Bitmap frame() {
		Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.drawView(new Canvas(frame));
		return frame;
	}

	/**
	 * Each call sets the reading and draws a fresh frame, so one Globals object serves every
	 * sample.
	 */
	private int background(float co2) {
		g.CO2 = co2;
		return frame().getPixel(5, 5);
	}

	@Test
	public void backgroundIsBlueBeforeStartThenFollowsTheCo2Bands() {
		launch();
		int blue = g.bg_blue.getPixel(0, 0);
		int yellow = g.bg_yellow.getPixel(0, 0);
		int orange = g.bg_orange.getPixel(0, 0);
		int red = g.bg_red.getPixel(0, 0);
		int purple = g.bg_purple.getPixel(0, 0);
		// Until measuring starts, the background stays blue even at 4000 ppm.
		assertEquals(blue, background(4000));

		g.start = true;
		// The 1000/1001 and 3500/3501 pairs pin those band edges exactly; the edges between
		// yellow, orange and red are only sampled.
		assertEquals(blue, background(1000));
		assertEquals(yellow, background(1001));
		assertEquals(yellow, background(1500));
		assertEquals(orange, background(2500));
		assertEquals(red, background(3500));
		assertEquals(purple, background(3501));
		assertEquals(purple, background(6000));
	}

	@Test
	public void trendGraphIsDrawnInPortrait() {
		launch();
		// With trend off this probe point shows the blue background, so any other colour there
		// once trend is set comes from the graph.
		int x = view.getWidth() / 4, y = view.getHeight() * 5 / 6;
		assertEquals(g.bg_blue.getPixel(0, 0), frame().getPixel(x, y));
		g.trend = true;
		assertNotEquals(g.bg_blue.getPixel(0, 0), frame().getPixel(x, y));
	}

	@Test
	@Config(qualifiers = "land")
	public void trendGraphIsNotDrawnInLandscape() {
		launch();
		g.trend = true;
		// In landscape the same relative point stays blue with trend on.
		assertEquals(g.bg_blue.getPixel(0, 0), frame().getPixel(view.getWidth() / 4, view.getHeight() * 5 / 6));
	}
}
