/*
 * Shows a live camera preview as a panel added to the activity's window, focuses on touch, and on
 * the shutter button captures a photo, stamps the CO2 reading, date, time and coordinates from the
 * shared Globals onto it, and saves it as a JPEG in a per-day folder. showPopup locks the current
 * orientation, gives the preview an initial size and adds the view. The SurfaceHolder callbacks
 * then open the camera (surfaceCreated), size the surface and start the preview (surfaceChanged
 * through SurfacePreviewSetting), and release the camera (surfaceDestroyed). GetSnapShot's picture
 * callback decodes the JPEG, rotates it in portrait, draws the text with DrawText and passes the
 * result to saveBitmapFile, which also asks the media scanner to index the file. dismissPopup
 * removes the view and restores the orientation that showPopup saved, so showPopup must run before
 * it.
 */
package org.renmelix.co2checker.toolview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.renmelix.co2checker.Globals;
import org.renmelix.co2checker.R;
import org.renmelix.co2checker.datamodel.SendData;

/**
 * Serves as its own SurfaceHolder callback and as the touch listener for the preview surface, so
 * the camera's open and release follow the surface's lifetime.
 */
public class CameraPopupView extends LinearLayout implements SurfaceHolder.Callback, View.OnTouchListener{

	private static final String TAG = "HoverPreview";

	private Activity mActivity;
	private Context mContext;
	private Globals mGlobals;
	/**
	 * Window whose content area showPopup adds this view to.
	 */
	private Window window;

	private FrameLayout mFrameLayout;
	private LinearLayout mLinearLayout;
	private LinearLayout mOverlayView;

	private View mRootView;
	private Camera mCamera;
	private CameraPopupOverlay mCameraPopupOverlay;
	private SurfaceView mCameraSurfaceView;
	private SurfaceHolder mCameraSurfaceHolder;
	/**
	 * Orientation the activity requested before showPopup locked it; dismissPopup puts it back.
	 */
	private int mRequestedOrientation;

	/**
	 * Tracks whether startPreview is in effect, so StartPreview and StopPreview never call the
	 * camera twice in a row.
	 */
	private boolean isPreview = false;
	/**
	 * Set by a valid surfaceCreated and cleared by the first surfaceChanged, so the surface is
	 * sized from the screen only once per surface.
	 */
	private boolean isCreate = false;

	/**
	 * Last size passed to SurfacePreviewSetting.
	 */
	private int mViewWidth = 0;
	private int mViewHeight = 0;

	private int defaultCameraId;
	private int cameraCurrentlyLocked;
	private Button shutterButton;
	private Button btnClose;
	private TextView shutterTextview;

	// ----------------------------------------------------------------------
    public CameraPopupView(Activity curActivity, Context context, Window windowio) {
        // The application context is cast to Globals, so the app's Application class must be
        // Globals or construction throws ClassCastException.
        super(context);
		this.mActivity = curActivity;
		this.mContext = context;
		this.mGlobals = (Globals)context.getApplicationContext();
		this.window = windowio;
		// The layout is chosen here from the orientation at construction time; it is not rebuilt
		// if the orientation changes later.
		setupLayout(context);
    }

	// ----------------------------------------------------------------------
	protected boolean isPortrait() {
		// Read from the current configuration on every call; any orientation other than portrait
		// takes the landscape paths.
		return getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_PORTRAIT;
	}

	// ----------------------------------------------------------------------
	private void setupLayout(Context context) {
		// The two layout files use different ids for the shutter views, frame, container and
		// surface, but share the close button and overlay ids.
		if (isPortrait()){
			// Inflating with this as the root attaches the layout as children of this view.
			mRootView = LayoutInflater.from(context).inflate(R.layout.popupview_cameraview,this);
			shutterButton = (Button)findViewById(R.id.Popup_button_shutter1);
			btnClose = (Button)findViewById(R.id.Popup_button_close);
			shutterTextview = (TextView)findViewById(R.id.Popup_textview_shutter1);
			shutterButton.setOnClickListener(shutterButton_OnClick);
			btnClose.setOnClickListener(btnClose_OnClick);
			mFrameLayout = (FrameLayout)mRootView.findViewById(R.id.Popup_Camera_Surface_View_fl);
			mLinearLayout = (LinearLayout)mRootView.findViewById(R.id.Popup_Camera_Surface_View_ll);
			mCameraSurfaceView = (SurfaceView)mRootView.findViewById(R.id.Popup_Camera_Surface_View);
		} else {
			mRootView = LayoutInflater.from(context).inflate(R.layout.popupview_cameraview2,this);
			shutterButton = (Button)findViewById(R.id.Popup_button_shutter2);
			btnClose = (Button)findViewById(R.id.Popup_button_close);
			shutterTextview = (TextView)findViewById(R.id.Popup_textview_shutter2);
			shutterButton.setOnClickListener(shutterButton_OnClick);
			btnClose.setOnClickListener(btnClose_OnClick);
			mFrameLayout = (FrameLayout)mRootView.findViewById(R.id.Popup_Camera_Surface_View_fl2);
			mLinearLayout = (LinearLayout)mRootView.findViewById(R.id.Popup_Camera_Surface_View_ll2);
			mCameraSurfaceView = (SurfaceView)mRootView.findViewById(R.id.Popup_Camera_Surface_View2);
		}
		// Both layouts put the overlay over the preview; it draws the flags that this view sets.
		mCameraPopupOverlay = (CameraPopupOverlay)mRootView.findViewById(R.id.popup_surfaceView_overlay);
		mCameraPopupOverlay.SetGlobals(mGlobals);

		// Puts the preview surface above the window it belongs to; with the transparent format set
		// below, the preview shows over the other content.
		mCameraSurfaceView.setZOrderOnTop(true);
		mCameraSurfaceView.setOnTouchListener(this);
		try {
			mCameraSurfaceHolder = mCameraSurfaceView.getHolder();

			mCameraSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);

			// After this registration, surface events drive opening, sizing and releasing the
			// camera.
			mCameraSurfaceHolder.addCallback(this);
		}
		catch(Exception ex){
			ex.printStackTrace();
		}

		// With zero cameras the loop does not run and defaultCameraId keeps its default of 0.
		int	cameraCount = Camera.getNumberOfCameras();
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for (int j = 0; j < cameraCount; j++ ) {
			Camera.getCameraInfo(j, cameraInfo);
			defaultCameraId = j;
			if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
				defaultCameraId = j;
			}
		}
	}

    // ---------------------------------------------------------------------------------
	private Camera.Size getOptimalPictureSize(List<Camera.Size> sizes) {
		// Picks the supported picture size whose aspect ratio is within 0.1 of 4:3 and that has
		// the largest height, keeping the first of equal heights; if none qualifies it returns the
		// first listed size. Copies are made through mCamera, so the camera must be open.
		Camera.Size cs = null;
		for( Camera.Size s : sizes ) {
			// The test accepts ratios from about 1.233 to 1.433. For example, 4000x3000 (1.333)
			// and 1280x1024 (1.25) pass, but 1920x1080 (1.778) fails.
			if (Math.abs((double)s.width/(double)s.height - 4.0/3.0) < 0.1) {
				if(cs == null) {
					cs = mCamera.new Size(s.width, s.height);
					continue;
				}
				if(s.height > cs.height) {
					cs = mCamera.new Size(s.width, s.height);
				}
			}
		}
		if (cs == null) return sizes.get(0);
		return cs;
	}

    // ---------------------------------------------------------------------------------
	private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
		// Same selection as getOptimalPictureSize, except the target ratio is the w/h passed in,
		// so the preview frames like the photo. A null list returns null.
		Camera.Size cs = null;
		if (sizes == null) return null;
		// For example, a 4000x3000 picture gives 1.333: a 1440x1080 preview passes, while
		// 1920x1080 does not.
		double pictureSizeRatio = (double)w/(double)h;
		for( Camera.Size s : sizes ) {
			if (Math.abs((double)s.width/(double)s.height - pictureSizeRatio) < 0.1) {
				if(cs == null) {
					cs = mCamera.new Size(s.width, s.height);
					continue;
				}
				if(s.height > cs.height) {
					cs = mCamera.new Size(s.width, s.height);
				}
			}
		}
		if (cs == null) return sizes.get(0);
		return cs;
	}

    // ---------------------------------------------------------------------
    public void StartPreview() {
    	// Does nothing without an open camera or while the preview is already running.
    	if (mCamera == null) return;
    	if (!isPreview) {
    		mCamera.startPreview();
    		isPreview = true;
    	}
    }

    // ---------------------------------------------------------------------
    public void StopPreview() {
    	if (mCamera == null) return;
    	if (isPreview) {
    		mCamera.stopPreview();
    		isPreview = false;
    	}
    }

    // ---------------------------------------------------------------------------
	public void SurfacePreviewSetting(int width, int height) {
		// Stops the preview, chooses the picture and preview sizes, computes the trim values and
		// the surface size, applies the parameters and restarts. An exception is only printed,
		// which leaves isPreview false because it is cleared first.
		if (mCamera == null) return;
		int px;
		int py;
		double ma;
		int mb;
		mViewWidth = width;
		mViewHeight = height;

		try {
			// The Camera API requires the preview to be stopped before the preview size changes.
			mCamera.stopPreview();
			isPreview = false;

			Camera.Parameters params = mCamera.getParameters();
			boolean isPortrait = isPortrait();

			List<Camera.Size> supportedPictureSize = params.getSupportedPictureSizes();
			List<Camera.Size> supportedPreviewSizes = params.getSupportedPreviewSizes();
			Camera.Size optimalPictureSize = getOptimalPictureSize(supportedPictureSize);
			// The preview size is derived from the chosen picture size, not from the view size.
			Camera.Size optimalPreviewSize = getOptimalPreviewSize(supportedPreviewSizes, optimalPictureSize.width, optimalPictureSize.height);
			params.setPreviewSize(optimalPreviewSize.width, optimalPreviewSize.height);
			params.setPictureSize(optimalPictureSize.width, optimalPictureSize.height);


			//setting surface view
			mGlobals.TrimWidth = 0;
			mGlobals.TrimX = 0;

			ViewGroup.LayoutParams lparams;
			lparams = mCameraSurfaceView.getLayoutParams();

			double previewSizeRatio = (double)optimalPreviewSize.width/(double)optimalPreviewSize.height;
			// Landscape-shaped area. For example, width 1120, height 840 and ratio 1.333 give px =
			// 840, which is not above 840, so the height is set to 840.
			if (width > height) {
				px = (int)(width/previewSizeRatio);
				if (px <= height) {
					lparams.height = height;
				} else {
					lparams.width  = (int)(height*previewSizeRatio);
				}
				//トリミング計算
				if ((float)lparams.width/(float)lparams.height >= 4.0/3.0) {
					ma = 4.0/3.0;
					mGlobals.TrimWidth = (int)((lparams.height -24) * ma);
					mGlobals.TrimX = (int)((width -mGlobals.TrimWidth) / 2.0);
				}
			} else {
				// Portrait-shaped area: the width implied by the height is checked against the
				// available width.
				py = (int)(height/previewSizeRatio);
				if (py <= width) {
					lparams.width = py;
				} else {
					lparams.height = (int)(width*previewSizeRatio);
				}
			}

			//プレビュー縦横入れ替え
			if (isPortrait()) {
				// Both branches overwrite width and height, so the earlier branch only affects
				// TrimWidth and TrimX. In portrait, a height of 1120 gives a width of 1120 / (4/3)
				// = 840; in landscape, a width of 1008 gives a height of 756.
				lparams.height = height;
				ma = 4.0/3.0;
				mb = (int)(lparams.height/ma);
				lparams.width = mb;
			} else {
				lparams.width = width;
				ma = 4.0/3.0;
				mb = (int)(lparams.width/ma);
				lparams.height = mb;

			}
			// Only portrait rotates the preview display, by 90 degrees; landscape keeps the
			// camera's default.
			if (isPortrait) mCamera.setDisplayOrientation(90);
			// The parameters are applied before the restart so the new sizes take effect.
			mCamera.setParameters(params);
			mCamera.startPreview();
			isPreview = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    // ---------------------------------------------------------------------------------
	public void GetSnapShot() {
		// The raw callback is null, so only the shutter and JPEG callbacks run. The Camera API
		// stops the preview after takePicture, so both the success and the failure path restart
		// it.
		try{
			mCamera.takePicture(
				new Camera.ShutterCallback() {
					public void onShutter() {
						// Hides the close and shutter buttons and shows the shutter text while the
						// picture is processed; both paths of the JPEG callback restore them.
						btnClose.setVisibility(View.GONE);
						shutterButton.setVisibility(View.GONE);
						shutterTextview.setVisibility(View.VISIBLE);
					}
				}, null,
				new Camera.PictureCallback() {
					public void onPictureTaken(byte[] data, Camera camera) {
						Log.i("DEBUG","onTouch");
						Bitmap back;
						try {
							// Set for the whole processing of the picture and cleared on both the
							// success and the failure path.
							mGlobals.onShutter_flag = true;
							// The root view's drawing cache is copied only to learn the
							// screen-sized target for getScale; back is replaced by a new bitmap
							// further down.
							View rootView =  mCameraSurfaceView.getRootView();
							rootView.setDrawingCacheEnabled(true);
							back = Bitmap.createBitmap(rootView.getDrawingCache());
							rootView.setDrawingCacheEnabled(false);

							int scale = getScale(data, back.getWidth(), back.getHeight());

							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inSampleSize = scale;

							Bitmap picture;
							if (isPortrait()) {
								Bitmap	bmp = null;
								int w, h;
								// In portrait the decoded image is rotated 90 degrees with
								// filtering, to match the rotated preview.
								bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
								w = bmp.getWidth();
								h = bmp.getHeight();
								Matrix mat = new Matrix() ;
								mat.postRotate(90);
								picture = Bitmap.createBitmap(bmp, 0, 0, w, h, mat, true);
							} else {
								picture = BitmapFactory.decodeByteArray(data, 0, data.length, options);
							}
							// A fresh ARGB_8888 bitmap the size of the picture receives the photo
							// at full size, then DrawText writes onto it through the same canvas.
							back = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
							Canvas cv = new Canvas(back);
							cv.drawBitmap(picture, null, new Rect(0, 0, picture.getWidth(), picture.getHeight()), null);
							//=================
							//テキストを描く
							//=================
							//座標やSDカードへの保存処理

							DrawText(cv, picture.getWidth() ,picture.getHeight());
							saveBitmapFile(back);

							mGlobals.onShutter_flag = false;
							btnClose.setVisibility(View.VISIBLE);
							shutterButton.setVisibility(View.VISIBLE);
							shutterTextview.setVisibility(View.GONE);
							mCamera.startPreview();
						} catch (Exception ex) {
							ex.printStackTrace();
							mGlobals.onShutter_flag = false;
							btnClose.setVisibility(View.VISIBLE);
							shutterButton.setVisibility(View.VISIBLE);
							shutterTextview.setVisibility(View.GONE);
							try {
								mCamera.startPreview();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		// Runs as soon as takePicture returns, before the picture callbacks fire.
		mCameraSurfaceView.setDrawingCacheEnabled(false);
	}

    // ---------------------------------------------------------------------------------
	public int getScale(byte[] data, int width, int height) {
		// Decodes only the JPEG bounds to pick a sample size. For example, 4000x3000 against
		// 1080x1920 gives max(4000/1080+1, 3000/1920+1) = max(4, 2) = 4. The +1 applies even to
		// exact multiples, so 2160/1080 gives 3. A width or height of 0 throws
		// ArithmeticException.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, opt);

		int scale = Math.max((opt.outWidth/width) + 1,(opt.outHeight/height) + 1);

		opt.inJustDecodeBounds = false;
		return scale;
	}

    // ---------------------------------------------------------------------------------
	private String GetSaveFilePath() {
		// Builds a path of ApplicationDataDir, a folder named by the day, and a file named by
		// date, time and milliseconds. ApplicationDataDir is joined without a separator, so it
		// must end with one.
		Calendar	cal;
		String		path;
		String		DirName;
		String		FileName;
		cal = Calendar.getInstance();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS'.jpg'");

		// Both names come from one Calendar reading, so the folder and the file always agree on
		// the day. File names are unique to the millisecond.
		DirName = dateFormat.format(cal.getTime());
		FileName = sdf.format(cal.getTime());

		path = mGlobals.ApplicationDataDir + DirName + "/" + FileName;

		// Creates the day folder before the path is returned, so the stream below can open the
		// file.
		CheckFolder(path);

		return path;
	}

    // ---------------------------------------------------------------------------
	private void CheckFolder(String FolderPath){

		try {
			// Works on the parent of the given path, so the argument is the file path and not the
			// folder.
			File file = new File(FolderPath);
			file = file.getParentFile();

			if (!file.exists()) {
				file.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    // ---------------------------------------------------------------------------------
    public void saveBitmapFile(Bitmap mBitmap)
    {
  	  // Only FileNotFoundException and IOException are caught here; any other exception reaches
  	  // the catch in the picture callback.
  	  try {
			String PathData = GetSaveFilePath();

    	  FileOutputStream outStream = new FileOutputStream(PathData, true);
    	  mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
 	      outStream.close();
	      // Indexing starts after the stream is closed, so the scanner sees the whole file.
	      IndexEntry(PathData, "image/jpeg");

	      // The SendData record is given the same MIME type and path that were indexed.
	      SendData	SendRec = new SendData();
		  SendRec.DataType("image/jpeg");
	      SendRec.FilePath(PathData);
    	  } catch (FileNotFoundException e) {
				e.printStackTrace();
	      } catch (IOException e){
				e.printStackTrace();
		  }
    }

    // ---------------------------------------------------------------------------------
  	  public void IndexEntry(String path, String type) {
  		  // Paths shorter than 5 characters or types shorter than 3 are skipped. The scan runs
  		  // asynchronously and reports to mScanCompletedListener.
  		  if (path.length() < 5) return;
  		  if (type.length() < 3) return;

  		  try {
  			  String [] paths = { path };
  			  String [] types = {type };
  			  MediaScannerConnection.scanFile(mContext, paths, types, mScanCompletedListener);
  		  } catch (Exception ex){}

  	  }

  	/**
  	 * Only logs the path of each completed scan.
  	 */
  	MediaScannerConnection.OnScanCompletedListener mScanCompletedListener = new MediaScannerConnection.OnScanCompletedListener() {
  		public void onScanCompleted(String path, Uri uri) {
  			Log.v("OnScanCompletedListener", "Scan completed: path = " + path);
  		}
  	};
    // ---------------------------------------------------------------------------------
	@Override
	protected void onFinishInflate() {
	    super.onFinishInflate();
	 }

	// ---------------------------------------------------------------------------------
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The camera is opened only for a non-null, valid surface. isCreate is set before the
		// open, so surfaceChanged still resizes the surface if the open fails.
		Log.d(TAG,"CameraSurface created");

		Surface sf = holder.getSurface();
		if (sf == null) return;
		if (!sf.isValid()) return;
		isCreate = true;

		try {
			// With no argument, Camera.open() opens the first back-facing camera.
			mCamera = Camera.open();
			mCamera.setPreviewDisplay(holder);
		} catch (IOException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// ---------------------------------------------------------------------------------
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		Log.d(TAG,"CameraSurface changed");

		// On the first change the reported size is replaced: portrait uses 70% of the screen width
		// at 3:4, landscape 70% of the screen height at 4:3. For example, a 1080 px dimension
		// gives (int)(756 + 0.5) = 756, then 756 * 4 / 3 = 1008. Later calls pass the holder's
		// reported size unchanged.
		if (isCreate) {
			//プレビュー画面サイズと座標を設定
			Point screenSize = new Point();
			Display mDisp = getDisplay();
			mDisp.getSize(screenSize);
			if (isPortrait()) {
				width = (int)(screenSize.x * 0.7 + 0.5);
				height = width*4/3;
			} else {
				height = (int)(screenSize.y * 0.7 + 0.5);
				width = height*4/3;
			}

			LinearLayout.LayoutParams	Lparams;
			Lparams = (LinearLayout.LayoutParams) mCameraSurfaceView.getLayoutParams();
			Lparams.width = width;
			Lparams.height = height;
			mCameraSurfaceView.setLayoutParams(Lparams);
			isCreate = false;
		}
		SurfacePreviewSetting(width, height);
		// The z-order is set again after each resize.
		mCameraSurfaceView.setZOrderOnTop(true);

	}

	// ---------------------------------------------------------------------------------
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG,"CameraSurface destroyed");
		// Nulling mCamera makes StartPreview, StopPreview, SurfacePreviewSetting, the shutter
		// handler and onTouch do nothing until a new surface opens a camera. Exceptions are
		// swallowed.
		try {
			if (mCamera != null) {
				mCamera.stopPreview();
				isPreview = false;
				mCamera.release();
				mCamera = null;
			}

		} catch (Exception r) {

		}
	}

	// ---------------------------------------------------------------------------------
	public void dismiss() {
		dismissPopup();
	}

	// ---------------------------------------------------------------------------------
	public void dismissPopup() {
		// Releases the camera, removes this view from its parent and clears both popup flags in
		// Globals.
		try {
			if (mCamera != null) {
				mCamera.stopPreview();
				isPreview = false;
				mCamera.release();
			}
		} catch (Exception ex) {
		}
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}

		mGlobals.IsCameraPopup = false;
		mGlobals.PopupViewProcFlag = false;

		// showPopup must run first; otherwise the field's default 0 is passed, which equals
		// SCREEN_ORIENTATION_LANDSCAPE.
		mActivity.setRequestedOrientation(mRequestedOrientation);
	}

	// ---------------------------------------------------------------------------------
	public void showPopup() {
		// Locks the screen to its current orientation while the popup is shown, matching the
		// layout chosen at construction.
		mRequestedOrientation = mActivity.getRequestedOrientation();
		int orientation = mActivity.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			// preview layout のサイズは縦に合わせる.
			mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			// preview layout のサイズは横に合わせる.
			mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		// The view is added only once; calling showPopup while it is already shown only locks the
		// orientation again.
		if (getParent() == null) {

			WindowManager.LayoutParams popupLayout = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);

			// Initial size of 180x240 in portrait or 240x180 in landscape, until the first
			// surfaceChanged resizes the surface.
			LinearLayout.LayoutParams Lparams = (LinearLayout.LayoutParams) mCameraSurfaceView.getLayoutParams();
			if (isPortrait()) {
				Lparams.width = 180;
				Lparams.height = 240;
			} else {
				Lparams.width = 240;
				Lparams.height = 180;
			}
			mCameraSurfaceView.setLayoutParams(Lparams);

			popupLayout.gravity = Gravity.CENTER;
			window.addContentView(this, popupLayout);

			mGlobals.IsCameraPopup = true;
			mGlobals.PopupViewProcFlag = false;
		}
	}

	// ---------------------------------------------------------------------
	View.OnClickListener shutterButton_OnClick = new View.OnClickListener() {
		public void onClick(View v) {
	    	// Ignored when no camera is open.
	    	if (mCamera != null) GetSnapShot();
	    }
	};

	// ---------------------------------------------------------------------
	View.OnClickListener btnClose_OnClick = new View.OnClickListener() {
		public void onClick(View v) {
			CameraPopupView.this.dismiss();
	    }
	};

	// ---------------------------------------------------------------------------------
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Without an open camera (it failed to open or is released) a touch does nothing.
		if (event.getAction() == MotionEvent.ACTION_DOWN && mCamera != null){
			// The flag is raised before autofocus starts, and mAutoFocusListener lowers it.
			mGlobals.onTouchFocus_flag = true;
			// The focus mode is read fresh from the camera on each touch.
			if (!mCamera.getParameters().getFocusMode().equals(Camera.Parameters.FOCUS_MODE_FIXED)){
				mCamera.autoFocus(mAutoFocusListener);
			}
		}

    	// Returning true consumes every touch on the surface, not only ACTION_DOWN.
    	return true;
	}

	// ---------------------------------------------------------------------------------
	private Camera.AutoFocusCallback mAutoFocusListener =
			new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					// Logs the result and clears the focus flag whether or not focusing succeeded.
					Log.i("AutoFocus", String.valueOf(success));
					camera.autoFocus(null);
					mGlobals.onTouchFocus_flag = false;
				}
			};

	// ---------------------------------------------------------------------------------
	public void DrawText(Canvas cv,int cW ,int cH)
	{
		// Sizes scale with the canvas but divide first, so digits are truncated. For example, cW
		// 1080 gives 10 * 3 = 30 and cH 1440 gives 14 * 2 = 28; the CO2 text size is 10 * 5 = 50.
		int TEXT_SIZE = cW / 100 * 3;
		int TEXT_VSPACE = cH / 100 * 2;

		Paint  pt;

		// PAINT
		pt = new Paint();
		pt.setTextSize(cW / 100 * 5);
		pt.setFakeBoldText(true);
		pt.setAntiAlias(true);

		//CO2
		{
			String str;
			float tx;
			float ty;

			double CO2 = mGlobals.CO2;

	  	  	// The x position comes from a fixed four-digit template, so the line starts at the
	  	  	// same place for any value and ends 20 px from the right edge. For cH 1440 the
	  	  	// baseline is 1440 - 28 - 50 = 1362.
	  	  	tx = cW - pt.measureText("CO2: " + "9999 " + "ppm/m3") - 20.0f;
	  	  	ty = cH - TEXT_VSPACE - 50;
	  	  	// The "###0" pattern prints a whole number without grouping, rounding half-even by
	  	  	// default.
	  	  	str = new DecimalFormat("###0").format(CO2);
	  	  	str = "CO2: " + str + " ppm/m3";
	  	  	// Draws the text first as a dark gray outline of width 3, then fills it white at the
	  	  	// same spot, so it stays readable on light or dark photos.
	  	  	pt.setColor(Color.DKGRAY);
	  	  	pt.setStrokeWidth(3);
	  	  	pt.setStyle(Paint.Style.STROKE);
	  	  	cv.drawText(str, tx, ty, pt);

	  		// 文字を書く
	  		// (塗りつぶし)
	  	  	pt.setColor(Color.WHITE);
	  	  	pt.setStrokeWidth(0);
	  	  	pt.setStyle(Paint.Style.FILL);
	  	  	cv.drawText(str, tx, ty, pt);
		}

		if (mGlobals != null) {
			String str;
			int   tx;
			int   ty_base, ty;

			DecimalFormat df = new DecimalFormat("000.0000");

			pt.setTextSize(TEXT_SIZE);
			pt.setFakeBoldText(true);
			Paint.FontMetrics metrics = pt.getFontMetrics();
			// The baseline starts TEXT_VSPACE + 20 px from the top and is shifted by half of
			// (bottom - top + ascent + descent); ascent is negative in Android font metrics.
			ty_base = TEXT_VSPACE + 20;
			ty_base += (int)((metrics.bottom - metrics.top + metrics.ascent + metrics.descent) / 2);

			tx = 20;
			ty = ty_base ;

			Date date = new Date();
		    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		    str = sdf.format(date);
			// The "000.0000" pattern pads to three integer digits and four decimals, so 12.5
			// prints as "012.5000" and -12.5 as "-012.5000".
			str += "  Y:" + df.format(mGlobals.Latitude) + " X:" + df.format(mGlobals.Longitude);
			pt.setColor(Color.DKGRAY);
			pt.setStrokeWidth(3);
			pt.setStyle(Paint.Style.STROKE);
			cv.drawText(str, tx, ty, pt);

			// 文字を書く
			// (塗りつぶし)
			if(mGlobals.LastPosition) {
				pt.setColor(Color.YELLOW);
			} else {
				pt.setColor(Color.WHITE);
			}
			pt.setStrokeWidth(0);
			pt.setStyle(Paint.Style.FILL);
			cv.drawText(str, tx, ty, pt);

			pt.setFakeBoldText(true);
			pt.setColor(Color.DKGRAY);
			pt.setStyle(Paint.Style.STROKE);
			pt.setStrokeWidth(4);
			pt.setColor(Color.WHITE);
			pt.setStrokeWidth(0);
			pt.setStyle(Paint.Style.FILL);

			pt.setFakeBoldText(true);
			pt.setColor(Color.DKGRAY);
			pt.setStyle(Paint.Style.STROKE);
			pt.setStrokeWidth(4);
			pt.setColor(Color.WHITE);
			pt.setStrokeWidth(0);
			pt.setStyle(Paint.Style.FILL);
		}
	}
}
