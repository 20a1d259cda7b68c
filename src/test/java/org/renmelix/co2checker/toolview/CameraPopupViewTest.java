/*
 * Opens CameraPopupView from MainActivity's Snapshot button and drives it as a user and the system
 * would: touches go through the activity window, the preview surface is handed over by hand, and a
 * shadowed Camera returns a synthetic JPEG. Each shot is checked for its file in a per-day folder,
 * its media-scanner entry, the restored buttons, a caption in the picture and the orientation
 * given back on close. Portrait and landscape use separate preview, shutter and text ids.
 */
package org.renmelix.co2checker.toolview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.renmelix.co2checker.Globals;
import org.renmelix.co2checker.MainActivity;
import org.renmelix.co2checker.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraPopupViewTest.JpegCamera.class)
public class CameraPopupViewTest {

	/** The device's part: the camera hands the shutter a 1600x1200 JPEG, as its sensor would. */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera {
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			// Dark green fill: its green channel is 60, so later pixels with green above 200
			// cannot come from the frame itself.
			Bitmap frame = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
			frame.eraseColor(Color.rgb(30, 60, 30));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
			// The shutter callback fires before the JPEG one, both synchronously inside
			// takePicture; the raw callback is never called.
			shutter.onShutter();
			jpeg.onPictureTaken(out.toByteArray(), null);
		}
	}

	private MainActivity activity;
	private Globals g;
	private CameraPopupView popup;

	private void open() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		g = (Globals) activity.getApplication();
		// btn_1 builds and shows the popup; the content view's last child is then taken as that
		// popup, which relies on the popup being added last.
		activity.findViewById(R.id.btn_1).performClick();
		ViewGroup content = activity.findViewById(android.R.id.content);
		popup = (CameraPopupView) content.getChildAt(content.getChildCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	// A finger on the middle of the button, through the activity's window.
	private void tap(int buttonId) {
		View button = popup.findViewById(buttonId);
		int[] at = new int[2];
		button.getLocationInWindow(at);
		// Window position plus half the size gives the button's centre; the up event follows the
		// down by 50 ms.
		float x = at[0] + button.getWidth() / 2f;
		float y = at[1] + button.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	// The system's part when the preview surface appears: a live surface (under native graphics
	// Robolectric's own surfaces report invalid), then its size.
	private void surfaceAppears(int surfaceId) {
		SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Surface getSurface() {
				return new Surface() {
					@Override
					public boolean isValid() {
						return true;
					}
				};
			}
		};
		// Created first, then changed to the preview view's laid-out size, matching the
		// SurfaceHolder.Callback order.
		popup.surfaceCreated(holder);
		SurfaceView preview = popup.findViewById(surfaceId);
		popup.surfaceChanged(holder, PixelFormat.RGBA_8888, preview.getWidth(), preview.getHeight());
		shadowOf(Looper.getMainLooper()).idle();
	}

	// Opens the popup, shoots and closes it by taps, checking where the picture lies, that the media
	// scanner has it, that the buttons are back and that close gives back the orientation; answers
	// the saved picture.
	private Bitmap shootAndClose(int surfaceId, int shutterId, int textId) throws Exception {
		open();
		surfaceAppears(surfaceId);
		tap(shutterId);
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		// The picture must be the only file in the current day's yyyyMMdd folder, named after that
		// day plus six and three digits.
		File[] saved = new File(g.ApplicationDataDir + day).listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches(day + "_\\d{6}_\\d{3}\\.jpg"));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
		// After the shot the shutter and close buttons are shown again and the shutter text is
		// hidden.
		assertEquals(View.VISIBLE, popup.findViewById(shutterId).getVisibility());
		assertEquals(View.VISIBLE, popup.findViewById(R.id.Popup_button_close).getVisibility());
		assertEquals(View.GONE, popup.findViewById(textId).getVisibility());

		byte[] jpeg = Files.readAllBytes(saved[0].toPath());
		Bitmap picture = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
		// Counts pixels with green above 200; the frame's green is 60, so more than 50 such pixels
		// means a light caption was drawn over it.
		int bright = 0;
		for (int x = 0; x < picture.getWidth(); x++) {
			for (int y = 0; y < picture.getHeight(); y++) {
				if (Color.green(picture.getPixel(x, y)) > 200) bright++;
			}
		}
		assertTrue("the caption is drawn in white", bright > 50);

		tap(R.id.Popup_button_close);
		// Closing detaches the popup and sets the requested orientation back to unspecified.
		assertNull(popup.getParent());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
		return picture;
	}

	@Test
	public void snapshotButtonOpensThePopupWithItsOverlayJoined() {
		open();
		tap(R.id.Popup_Camera_Surface_View);	// no camera is open yet: a touch there does nothing
		assertTrue(g.IsCameraPopup);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

		CameraPopupOverlay overlay = popup.findViewById(R.id.popup_surfaceView_overlay);
		// The overlay gets its size through surfaceChanged with no holder and is drawn into a
		// 400x300 bitmap; any difference from an empty bitmap of that size means it drew
		// something.
		overlay.surfaceChanged(null, PixelFormat.RGBA_8888, 400, 300);
		Bitmap drawn = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		overlay.draw(new Canvas(drawn));
		assertFalse("the overlay draws the CO2 reading from Globals",
				drawn.sameAs(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void shutterSavesAnUprightCaptionedJpegInPortraitAndCloseGivesBackTheOrientation() throws Exception {
		Bitmap picture = shootAndClose(R.id.Popup_Camera_Surface_View, R.id.Popup_button_shutter1, R.id.Popup_textview_shutter1);
		// The sensor frame is 1600x1200, wider than tall, so a taller saved picture shows it was
		// turned upright in portrait.
		assertTrue(picture.getHeight() > picture.getWidth());
	}

	@Test
	@Config(qualifiers = "land")
	public void shutterAndCloseWorkInLandscape() throws Exception {
		Bitmap picture = shootAndClose(R.id.Popup_Camera_Surface_View2, R.id.Popup_button_shutter2, R.id.Popup_textview_shutter2);
		// In landscape the saved picture keeps the wider-than-tall shape.
		assertTrue(picture.getWidth() > picture.getHeight());
	}
}
