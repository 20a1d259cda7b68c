/*
 * Draws a CO2 monitor screen onto a SurfaceView from a background thread that repeats about every
 * 100 ms. Readings, alert messages, the trend ring buffer and cached bitmaps all live in the
 * Globals object handed in through SetGlobals. surfaceChanged decodes the backgrounds once, crops
 * them to the surface's aspect ratio and scales them to fit. It also sizes the icons from a
 * 1080-pixel-wide design. On each pass drawView picks a background and a message from the CO2 band
 * and draws the labels and readings. In portrait with trend enabled, TrendGraph plots the buffer
 * after DrawAxis has set the grid bounds and scales it relies on. The thread lives from
 * surfaceCreated until surfaceDestroyed clears mThreadDraw.
 */
package org.renmelix.co2checker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.text.DecimalFormat;

public class IndicateSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * Shared state read by every drawing and loading method, so it must be set through SetGlobals
     * before the surface is sized. While it is null, drawView returns at once. surfaceChanged
     * throws on its first access, and its catch leaves no bitmaps loaded.
     */
    private Globals mGlobals = null;
    private SurfaceHolder mHolder;
    /**
     * Volatile so the draw thread sees the value written on the UI thread. run keeps looping only
     * while this field still refers to the running thread.
     */
    private volatile Thread mThreadDraw;
    /**
     * Margins are in 1080-wide design pixels; DrawAxis multiplies them by mScale.
     */
    private static final int DEF_LEFT = 100;	// Default X axis Start-pixel
    private static final int DEF_TOP = 50;	// Default Y axis Start-pixel
    private static final int DEF_BOTTOM = 150;	// Default Y axis Bottom margin
    private static final int DEF_RIGHT = 100;	// Default X axis Right margin
    /**
     * Target length of one run pass in milliseconds; the time spent drawing is subtracted from it
     * before sleeping.
     */
    private static final int WAIT_TIME = 100;	// Redraw period
    /**
     * Ratio of surface width to the 1080-pixel design width, set in surfaceChanged. A 720-wide
     * surface gives 0.667, so every 1080-based size shrinks by a third.
     */
    private float mScale;
    private float gScale;
    /**
     * Graph bounds in pixels; these starting values are replaced by DrawAxis before TrendGraph
     * reads them.
     */
    private float mLeft = DEF_LEFT * 0.6f;
    private float mRight = DEF_RIGHT * 0.6f;
    private float mTop = DEF_TOP *2.0f;
    private float mBottom = DEF_BOTTOM * 0.2f;
    /**
     * Samples across the X axis and ppm at the top of the Y axis; DrawAxis recomputes both on each
     * trend draw.
     */
    private float XAxisScale = 300.0f;
    private float YAxisScale = 1000.0f;
    private int mScrWidth;
    private int mScrHeight;
    /**
     * When false, run still locks and posts the canvas on each pass but skips drawView.
     */
    private boolean redraw = true;
    private int flash_count = 20;
    private int flash_updown = 0;
    /**
     * CO2 band from 1 to 6, written by drawView and read by TrendGraph in the same pass to colour
     * the line.
     */
    private int color_score = 0;
    private float XYHi = 2.0f;
    /**
     * Floor for the font-size searches; the searches compare it against the measured text width.
     */
    private final float MIN_TEXT_SIZE = 30.0f;


    /**
     * Each constructor registers this view for surface callbacks, which start the thread, load
     * bitmaps and stop the thread.
     */
    public IndicateSurfaceView(Context context) {
        super(context);
        mHolder = getHolder();
        mHolder.addCallback(this);
    }

    public IndicateSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHolder = getHolder();
        mHolder.addCallback(this);
    }

    public IndicateSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHolder = getHolder();
        mHolder.addCallback(this);
    }
	public void SetGlobals(Globals global){
	    mGlobals = global;
	}

	public boolean ReDraw(){
    	return this.redraw;
	}
	/**
	 * Pauses or resumes drawing without stopping the draw thread.
	 */
	public void ReDraw(boolean draw){
    	this.redraw = draw;
	}
	/**
	 * Draws one frame per pass, then sleeps for what remains of WAIT_TIME, until mThreadDraw no
	 * longer refers to this thread.
	 */
	@Override
	public void run() {
		int dwait;
        long dstart;
        Canvas canvas = null;

        while (mThreadDraw == Thread.currentThread()) {
        	dstart = System.currentTimeMillis();
            canvas = null;

            try {
                synchronized (mHolder) {
                    canvas = mHolder.lockCanvas();
                    // lockCanvas gives null while no surface is available; continue still runs the
                    // finally block, which then has nothing to post.
                    if (canvas == null) continue;
                    if( this.redraw == true ) {
                        // save and restore undo any canvas state changes drawView makes before the
                        // frame is posted.
                        canvas.save();
                        drawView(canvas);
                        canvas.restore();
                    }
                }
            } finally {			// post the canvas even if drawing threw
                if (canvas != null) {
                    mHolder.unlockCanvasAndPost(canvas);
                }
            }

            try {
                // A frame that took 30 ms sleeps 70 ms. One that took 120 ms gives -20, so the
                // next pass starts at once.
                dwait = (int)(WAIT_TIME - (System.currentTimeMillis() - dstart));

                if (dwait > 0) {
                    // An interrupt lands in the empty catch below, so only a change of mThreadDraw
                    // ends the loop.
                    Thread.sleep(dwait);
                }
            } catch (Exception e) {
            }
        }
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
        // A new draw thread is started for each created surface. Each thread draws only while it
        // is mThreadDraw, so nulling it in surfaceDestroyed, or a newer thread, stops it.
        mThreadDraw = new Thread(this);
        mThreadDraw.start();
	}

	// Set screen size and get attached bitmap file, create scaled bitmaps
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

		// Runs on every size change, so the scale values follow rotation. Bitmaps already cached
		// in mGlobals are kept as they are, so only missing ones are sized to this surface.
		mScrWidth = width;
		mScrHeight = height;
		mScale = mScrWidth / 1080.0f;	// drawing assume mScrWidth = 1080
		// Height-to-width ratio of the surface, e.g. 1920 / 1080 = 1.78.
		XYHi = mScrHeight / (float)mScrWidth;

		try {
            // Crop rectangle is taken from the blue background and shared by all backgrounds
            int w, h, xo, yo;
            Bitmap bg0 = null;
            // bg0 is decoded only when no blue background is cached. Otherwise the else branch
            // below makes the crop rectangle the full screen size at the origin.
            if( mGlobals.bg_blue == null ) {
                // Set background bitmap
                bg0 = BitmapFactory.decodeResource( getResources(), R.drawable.bg_blue );
            }
            if( bg0 != null ) {
                int w0 = bg0.getWidth();
                int h0 = bg0.getHeight();
                xo = yo = 0;
                // wr and hr are image pixels per screen pixel in each direction. The side with the
                // larger ratio is trimmed so the crop matches the screen's aspect ratio.
                float wr = w0 / (float) mScrWidth;
                float hr = h0 / (float) mScrHeight;
                // For a 2000x2000 image on a 1080x1920 screen, wr 1.85 > hr 1.04. So w = 2000 ×
                // 0.5625 = 1125 and xo = 437, giving a centred 1125x2000 strip.
                if (wr > hr) {        // Image side is longer than screen side
                	w = (int) ( w0 * (hr / wr) );
                	h = h0;
                	xo = (w0 - w) / 2;
                }
                else {        // Image height is longer than screen height
                	// For a 1080x2400 image on the same screen, wr 1.0 < hr 1.25. So h = 2400 ×
                	// 0.8 = 1920 and yo = 240, trimming 240 rows from the top and from the bottom.
                	h = (int) ( h0 * (wr / hr) );
                	w = w0;
                	yo = (h0 - h) / 2;
                }

                // Cuts the centred crop, then stretches it to exactly the surface size. The
                // intermediate and the decoded source are recycled once the scaled copy exists.
                Bitmap bgs0 = Bitmap.createBitmap(bg0, xo, yo, w, h);

                mGlobals.bg_blue = Bitmap.createScaledBitmap(bgs0, mScrWidth, mScrHeight, true);
                bgs0.recycle();
                bg0.recycle();
            }
            else {
                w = mScrWidth;
                h = mScrHeight;
                xo = yo = 0;
            }
            // The remaining backgrounds reuse the blue crop rectangle. createBitmap throws when
            // that rectangle falls outside an image, and the catch at the end then skips every
            // load after it.
            if( mGlobals.bg_orange == null ) {
                Bitmap bg1 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_orange);
                if (bg1 != null) {
                    Bitmap bgs1 = Bitmap.createBitmap(bg1, xo, yo, w, h);
                    mGlobals.bg_orange = Bitmap.createScaledBitmap(bgs1, mScrWidth, mScrHeight, true);

                    bgs1.recycle();
                    bg1.recycle();
                }
            }
            if( mGlobals.bg_purple == null ) {
                Bitmap bg2 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_purple);
                if (bg2 != null) {
                    Bitmap bgs2 = Bitmap.createBitmap(bg2, xo, yo, w, h);
                    mGlobals.bg_purple = Bitmap.createScaledBitmap(bgs2, mScrWidth, mScrHeight, true);

                    bgs2.recycle();
                    bg2.recycle();
                }
            }
            if( mGlobals.bg_red == null ) {
                Bitmap bg3 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_red);
                if (bg3 != null) {
                    Bitmap bgs3 = Bitmap.createBitmap(bg3, xo, yo, w, h);
                    mGlobals.bg_red = Bitmap.createScaledBitmap(bgs3, mScrWidth, mScrHeight, true);

                    bgs3.recycle();
                    bg3.recycle();
                }
            }
            if( mGlobals.bg_yellow == null ) {
                Bitmap bg4 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_yellow);
                if (bg4 != null) {
                    Bitmap bgs4 = Bitmap.createBitmap(bg4, xo, yo, w, h);
                    mGlobals.bg_yellow = Bitmap.createScaledBitmap(bgs4, mScrWidth, mScrHeight, true);

                    bgs4.recycle();
                    bg4.recycle();
                }
            }
            if( mGlobals.bg_black == null ) {
                Bitmap bg5 = BitmapFactory.decodeResource(getResources(), R.drawable.bg_purple);
                if (bg5 != null) {
                    Bitmap bgs5 = Bitmap.createBitmap(bg5, xo, yo, w, h);
                    mGlobals.bg_black = Bitmap.createScaledBitmap(bgs5, mScrWidth, mScrHeight, true);

                    bgs5.recycle();
                    bg5.recycle();
                }
            }

            // Icon width is size × mScale and height is that width times a fixed ratio. In
            // portrait at mScale 1 this icon is 120x139.
            if( mGlobals.img_pm10 == null ) {
                Bitmap srcBmp = BitmapFactory.decodeResource(getResources(), R.drawable.pm10);
                if( srcBmp != null ) {
                    int size;
                    // Icon size depends on orientation
                    if( mGlobals.DisplayLandscape ) size = 90;
                    else								size = 120;

                    int iw = (int) (size * mScale);
                    int ih = (int) (size * 1.1626 * mScale);
                    Bitmap dstBmp = Bitmap.createScaledBitmap(srcBmp, iw, ih, true);

                    mGlobals.img_pm10 = dstBmp;

                    // Release the bitmap resource
                    srcBmp.recycle();
                }
            }
            // Holds the icon decoded from R.drawable.co2, which drawView draws left of the
            // reading.
            if( mGlobals.img_pm25 == null ) {
                Bitmap srcBmp = BitmapFactory.decodeResource( getResources(), R.drawable.co2 );
                if( srcBmp != null ) {
                    int size;
                    // Icon size depends on orientation
                    if( mGlobals.DisplayLandscape ) size = 90;
                    else								size = 120;

                    int iw = (int) (size * mScale);
                    int ih = (int) (size * 1.1626 * mScale);
                    Bitmap dstBmp = Bitmap.createScaledBitmap(srcBmp, iw, ih, true);

                    mGlobals.img_pm25 = dstBmp;

                    // Release the bitmap resource
                    srcBmp.recycle();
                }
            }
            if( mGlobals.img_ug_per_mm3 == null ) {
                // Unit icon drawn right of the reading; in portrait at mScale 1 it is 150x64.
                Bitmap srcBmp = BitmapFactory.decodeResource( getResources(), R.drawable.ppm );
                if( srcBmp != null ) {
                    int size;
                    // Icon size depends on orientation
                    if( mGlobals.DisplayLandscape ) size = 100;
                    else								size = 150;

                    int iw = (int) (size * mScale);
                    int ih = (int) (size * 0.4323 * mScale);
                    Bitmap dstBmp = Bitmap.createScaledBitmap(srcBmp, iw, ih, true);

                    mGlobals.img_ug_per_mm3 = dstBmp;

                    // Release the bitmap resource
                    srcBmp.recycle();
                }
            }
            if( mGlobals.img_rec == null ) {
                Bitmap srcBmp = BitmapFactory.decodeResource( getResources(), R.drawable.rec );
                if( srcBmp != null ) {
                    int size;
                    // Icon size depends on orientation
                    if( mGlobals.DisplayLandscape ) size = 120;
                    else								size = 150;

                    int iw = (int) (size * mScale);
                    int ih = (int) (size * 0.3937 * mScale);
                    Bitmap dstBmp = Bitmap.createScaledBitmap(srcBmp, iw, ih, true);

                    mGlobals.img_rec = dstBmp;

                    // Release the bitmap resource
                    srcBmp.recycle();
                }
            }
            // drawView shows one of the two GPS icons at the top right, chosen by
            // LocationEffective; both use a 0.3937 height ratio.
            if( mGlobals.img_gps_required == null ) {
                Bitmap srcBmp = BitmapFactory.decodeResource( getResources(), R.drawable.gps_acquired );
                if( srcBmp != null ) {
                    int size;
                    // Icon size depends on orientation
                    if( mGlobals.DisplayLandscape ) size = 100;
                    else								size = 150;

                    int iw = (int) (size * mScale);
                    int ih = (int) (size * 0.3937 * mScale);
                    Bitmap dstBmp = Bitmap.createScaledBitmap(srcBmp, iw, ih, true);

                    mGlobals.img_gps_required = dstBmp;

                    // Release the bitmap resource
                    srcBmp.recycle();
                }
            }
            if( mGlobals.img_gps_none == null ) {
                Bitmap srcBmp = BitmapFactory.decodeResource(getResources(), R.drawable.gps_none);
                if( srcBmp != null ) {
                    int size;
                    // Icon size depends on orientation
                    if( mGlobals.DisplayLandscape ) size = 100;
                    else								size = 150;

                    int iw = (int) (size * mScale);
                    int ih = (int) (size * 0.3937 * mScale);
                    Bitmap dstBmp = Bitmap.createScaledBitmap(srcBmp, iw, ih, true);

                    mGlobals.img_gps_none = dstBmp;

                    // Release the bitmap resource
                    srcBmp.recycle();
                }
            }
		} catch (Exception e) {
			// Bitmaps stored before the failure stay cached. The rest remain null and are passed
			// over by the null checks in drawView.
			e.printStackTrace();
		}
	}

    /**
     * Starts at 280 × mScale and steps down by 1, re-measuring each time, until the text fits in
     * wid. For example, text measuring 560 against a wid of 500 ends near size 250. If the
     * measured width drops to MIN_TEXT_SIZE or below first, 30 is returned while the paint keeps
     * the last size tried.
     */
    private float GetFontSize( Paint paint, float wid, String text )
    {
        float fontsize = 280.0f * mScale;
        paint.setTextSize( fontsize );

        float wtxt = paint.measureText( text );

        while( wid < wtxt ){
            if( MIN_TEXT_SIZE >= wtxt  ){
                fontsize = MIN_TEXT_SIZE;
                break;
            }
            fontsize = fontsize - 1.0f;
            paint.setTextSize( fontsize );
            wtxt = paint.measureText( text );
        }
        return fontsize;
    }

    /**
     * Same search as GetFontSize but measured on the fixed text "999.9". The returned size
     * therefore depends only on wid and the typeface, not on the value about to be drawn.
     */
    private float GetFontSizePM( Paint paint, float wid )
    {
        float fontsize = 280 * mScale;
        paint.setTextSize( fontsize );

        float wtxt = paint.measureText( "999.9" );

        while( wid < wtxt ){
            if( MIN_TEXT_SIZE >= wtxt  ){
                fontsize = MIN_TEXT_SIZE;
                break;
            }
            fontsize = fontsize - 1.0f;
            paint.setTextSize( fontsize );
            wtxt = paint.measureText( "999.9" );
        }
        return fontsize;
    }

    /**
     * Same search as GetFontSize, starting from 160 × mScale; used for the alert message line.
     */
    private float GetFontSizeMsg( Paint paint, float wid, String text )
    {
        float fontsize = 160 * mScale;
        paint.setTextSize( fontsize );

        float wtxt = paint.measureText( text );

        while( wid < wtxt ){
            if( MIN_TEXT_SIZE >= wtxt  ){
                fontsize = MIN_TEXT_SIZE;
                break;
            }
            fontsize = fontsize - 1.0f;
            paint.setTextSize( fontsize );
            wtxt = paint.measureText( text );
        }
        return fontsize;
    }


    @Override
	public void surfaceDestroyed(SurfaceHolder holder) {
    	// Only clears the field, with no join. The draw thread sees the change at its next loop
    	// check, so a pass already in progress may still finish.
    	mThreadDraw = null;
	}

	/**
	 * Draws one frame from mGlobals in a fixed order: background, version label, optional trend
	 * graph, location icon, and then the reading block once start is set. color_score is reset to
	 * 1 each frame, so before start the blue background and first message are used.
	 */
	public void drawView(Canvas canvas) {

		if( mGlobals == null ) return;

        color_score = 1;
        Bitmap img_bg = mGlobals.bg_blue;

		// Upper bounds are inclusive. CO2 1200 gives band 2 (yellow background, Alert_Msg_2); 5200
		// gives band 6.
		if( mGlobals.start ) {
            if (mGlobals.CO2 <= 1000) color_score = 1;
            else if (mGlobals.CO2 <= 1500) color_score = 2;
            else if (mGlobals.CO2 <= 2500) color_score = 3;
            else if (mGlobals.CO2 <= 3500) color_score = 4;
            else if (mGlobals.CO2 <= 5000) color_score = 5;
            else color_score = 6;
        }

        String alert_msg;
        if( color_score <= 1 ) {
            img_bg = mGlobals.bg_blue;
            alert_msg = mGlobals.Alert_Msg_1;
        }
        else if( color_score == 2) {
            img_bg = mGlobals.bg_yellow;
            alert_msg = mGlobals.Alert_Msg_2;
        }
        else if( color_score == 3) {
            img_bg = mGlobals.bg_orange;
            alert_msg = mGlobals.Alert_Msg_3;
        }
        else if( color_score == 4) {
            img_bg = mGlobals.bg_red;
            alert_msg = mGlobals.Alert_Msg_4;
        }
        else if( color_score == 5) {
            img_bg = mGlobals.bg_purple;
            alert_msg = mGlobals.Alert_Msg_5;
        }
        else {
            // Band 6 shares band 5's background and message; only TrendGraph gives it a colour of
            // its own.
            img_bg = mGlobals.bg_purple;
            alert_msg = mGlobals.Alert_Msg_5;
        }

		if( img_bg != null ) {
            canvas.drawBitmap( img_bg, 0, 0, null);
        }

		// CO2 is shown as a whole number; temperature and humidity get one decimal, e.g. 23.46
		// becomes "23.5".
		DecimalFormat    df1 = new DecimalFormat("0");
        DecimalFormat   df11 = new DecimalFormat("0.0");

		Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setTypeface(mGlobals.mFace);
        paint.setStrokeWidth(2);

        int iWd, iHi, iMax, iWidth;
        float fX, fY;

        // Version label
		int iTextSize = (int)(50 * mScale);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.BLACK);
        paint.setAlpha(255);
		paint.setTextSize(iTextSize);
		if( mGlobals.VersionName.trim().length() > 0 ) {
            String ver = "v" + mGlobals.VersionName.trim();
            iWd = mScrWidth - (int) paint.measureText(ver) - (int) (25 * mScale);
            FontMetrics fm = paint.getFontMetrics();
            // Ascent is negative and descent positive, so half their sum is the offset from the
            // baseline to the text's vertical middle. Subtracting it from a y value centres the
            // text on that y; every text below uses the same idiom.
            iHi = (int) ((fm.ascent + fm.descent) / 2.0f);
			canvas.drawText(ver, iWd, mScrHeight - iHi - (int) (40 * mScale), paint);
        }

        // The trend is drawn before the reading block, so the readings paint over it; it appears
        // only in portrait.
        if( mGlobals.trend && !mGlobals.DisplayLandscape ) {
            TrendGraph(canvas);
        }

		// The location icon appears only when permissionLOCATION is 0. LocationEffective then
		// chooses img_gps_none or img_gps_required, both placed 40 × mScale from the right edge.
		if( mGlobals.permissionLOCATION == 0 ) {
            if( mGlobals.LocationEffective == false ) {
                if (mGlobals.img_gps_none != null) {
                    fX = mScrWidth - mGlobals.img_gps_none.getWidth() - mScale * 40;
                    fY = mGlobals.DisplayLandscape ? 30 * mScale : 48 * mScale;
                    canvas.drawBitmap(mGlobals.img_gps_none, fX, fY, null);
                }
            }
            else {
                if (mGlobals.img_gps_required != null) {
                    fX = mScrWidth - mGlobals.img_gps_required.getWidth() - mScale * 40;
                    fY = mGlobals.DisplayLandscape ? 30 * mScale : 48 * mScale;
                    canvas.drawBitmap(mGlobals.img_gps_required, fX, fY, null);

                    // Datum text sits 10 pixels above the icon's top, left-aligned with it.
                    if (mGlobals.Datum.length() > 0) {
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(Color.WHITE);
                        paint.setAlpha(255);
                        paint.setTextSize(25 * mScale);
                        canvas.drawText(mGlobals.Datum, fX, fY - 10, paint);
                    }
                }
            }
        }

		if( mGlobals.start ) {

			paint.setStrokeWidth(2);

			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);

			int width = mScrWidth;
			int height = mScrHeight;

			// Reading line at 16.5% and alert line at 30.5% of the height, e.g. 316 and 585 on a
			// 1920-high surface.
			int ln1Y = (int) (height / 20.0f * 3.3f);
			int ln2Y = (int) (height / 20.0f * 6.1f);
			
			int offsetX = 0;

			if (mGlobals.img_pm25 != null) {
                fX = mScale * 60;
                fY = ln1Y - mGlobals.img_pm25.getHeight() / 2;
                canvas.drawBitmap(mGlobals.img_pm25, fX, fY, null);
				// After each icon, width is cut by the icon plus a 15 × mScale gap, leaving the
				// space for the number; offsetX marks where that space starts.
				width -= mGlobals.img_pm25.getWidth() + mScale * 15;
				offsetX += mGlobals.img_pm25.getWidth() + mScale * 15;
			}
			if (mGlobals.img_ug_per_mm3 != null) {
                fX = mScrWidth - mGlobals.img_ug_per_mm3.getWidth() - mScale * 60;
                fY = ln1Y + (int) (height / 25.0f);
                canvas.drawBitmap(mGlobals.img_ug_per_mm3, fX, fY, null);
				width -= mGlobals.img_ug_per_mm3.getWidth() + mScale * 15;
			}
            // At mScale 1 with a 120-wide CO2 icon and a 150-wide unit icon: width = 1080 - 135 -
            // 165 = 780, iWidth = 660, offsetX = 195.
            iWidth = (int) (width - 120 * mScale);
            offsetX = (int) (offsetX + 60 * mScale);
			String dstr;
            dstr = df1.format(mGlobals.CO2);

            paint.setTextSize(GetFontSizePM(paint, iWidth));
            FontMetrics fm = paint.getFontMetrics();
            iHi = (int) ((fm.ascent + fm.descent) / 2.0f);
            iMax = (int) paint.measureText(dstr);
            // The number is right-aligned inside the iWidth band; a number wider than the band
            // starts at offsetX instead.
            if (iMax < iWidth) {
                canvas.drawText(dstr, offsetX + (iWidth - iMax), ln1Y - iHi, paint);
            }
			else {
                canvas.drawText(dstr, offsetX, ln1Y - iHi, paint);
            }

            // Shown only when Alert_Msg_Display is 1 and the band's message has non-blank text; it
            // is centred across the full width.
            if( mGlobals.Alert_Msg_Display == 1 ) {
                if( alert_msg.trim().length() > 0 ) {
                    paint.setTextSize(GetFontSizeMsg(paint, mScrWidth - 20, alert_msg.trim()));
                    fm = paint.getFontMetrics();
                    iHi = (int) ((fm.ascent + fm.descent) / 2.0f);
                    iWd = (int) paint.measureText(alert_msg);
                    canvas.drawText(alert_msg, (mScrWidth - iWd) / 2, ln2Y - iHi, paint);
                }
            }

			// Bottom row at 96.5% of the height. Temperature is centred on the one-third line and
			// humidity on the two-thirds line.
			int colmn1 = mScrWidth / 3;
			int colmn2 = mScrWidth / 3 * 2;
            int row = (int) (mScrHeight / 20.0f * 19.3f);

            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            dstr = df11.format(mGlobals.TEMPERATURE);
            dstr += "ﾟC";
            // Font sized so "999.9" fits a quarter of the width less 30, e.g. 240 pixels on a
            // 1080-wide surface.
            paint.setTextSize( GetFontSizePM(paint, mScrWidth /4-30) );
            fm = paint.getFontMetrics();
            iHi = (int) ((fm.ascent + fm.descent) / 2.0f);
            iWd = colmn1 - ((int) paint.measureText(dstr))/2;
            // Drawn twice, first as a 7-pixel grey stroke and then as a 1-pixel white pass on top.
            // This leaves a grey outline around white text.
            paint.setColor( Color.GRAY );
            paint.setStrokeWidth(7);
            canvas.drawText( dstr, iWd, row-iHi,  paint );
            paint.setColor( Color.WHITE );
            paint.setStrokeWidth(1);
            canvas.drawText( dstr, iWd, row-iHi,  paint );

            dstr = df11.format( mGlobals.HUMIDITY );
            dstr += "%";
            paint.setTextSize( GetFontSizePM(paint, mScrWidth /4-30) );
            fm = paint.getFontMetrics();
            iHi = (int) ((fm.ascent + fm.descent) / 2.0f);
            iWd = colmn2 - ((int) paint.measureText(dstr))/2;
            paint.setColor( Color.GRAY );
            paint.setStrokeWidth(7);
            canvas.drawText( dstr, iWd, row-iHi,  paint );
            paint.setColor( Color.WHITE );
            paint.setStrokeWidth(1);
            canvas.drawText( dstr, iWd, row-iHi,  paint );

            paint.setStyle(Paint.Style.FILL);
        }
	}

	/**
	 * Plots trend_co2 as a polyline across the grid and needs at least 300 samples. DrawAxis must
	 * run first because it sets the grid bounds and both axis scales read below.
	 */
	private void TrendGraph(Canvas canvas) {
		if( mGlobals.trend_co2 == null ) return;
		if( mGlobals.trend_co2.length < 300 ) return;

        DrawAxis(canvas);

		Paint graph = new Paint();

        graph.setColor( Color.BLUE );
        graph.setStyle( Paint.Style.STROKE );
		graph.setStrokeWidth(5);
		graph.setAntiAlias(true);

        // Line colour follows color_score from the drawView pass that called this; band 1 keeps
        // blue.
        if( color_score == 2) {
            graph.setColor(Color.argb(255, 155, 135, 12));		// Dark yellow
        }
        else if( color_score == 3) {
            graph.setColor(Color.argb(255, 255, 140, 0));	// Dark Orange
        }
        else if( color_score == 4) {
            graph.setColor(Color.argb(255, 139, 0, 0));		// Dark Red
        }
        else if( color_score == 5) {
            graph.setColor(Color.argb(255, 135, 31, 120));		// Dark purple
        }
        else if( color_score == 6) {
            graph.setColor(Color.BLACK);
        }


		float x = 0;
		float y = 0;
		float prev_x = 0.0f;
		float prev_y = 0.0f;
		// xscale is pixels per sample and yscale is pixels per ppm. A 460-pixel-high grid with
		// YAxisScale 2000 gives 0.23, so 1500 ppm plots 345 pixels above mBottom.
		float xscale = (mRight - mLeft) / XAxisScale;
		float yscale = (mBottom - mTop) / YAxisScale;

		// Ring buffer: draw from the oldest entry at trend_index, then wrap to the start
		int start = mGlobals.trend_index;
		// start fixes where the first pass begins. The second pass stops at the smaller of start
		// and the current trend_index. px numbers the points, so the first one lands at mLeft +
		// xscale.
		int ix = start;
		int px = 0;

		while( ix < mGlobals.trend_co2.length  ) {
			px++;
			x = px * xscale + mLeft;
			y = mBottom - mGlobals.trend_co2[ix] * yscale;

			// Skip segments whose previous point is not inside the graph
			if( prev_y > 0.0f && y > 0.0f && prev_y < mBottom ) {
                // The first point has prev_y 0, so it draws nothing. A zero sample plots at
                // exactly mBottom, so the segment leaving it is skipped.
                canvas.drawLine(prev_x, prev_y, x, y, graph);
			}

			prev_y = y;
			prev_x = x;
			ix++;
		}

		ix = 0;
		while( ix < start  && ix < mGlobals.trend_index ) {
			px++;
			x = px * xscale + mLeft;
			y = mBottom - mGlobals.trend_co2[ix] * yscale;

			// Skip segments whose previous point is not inside the graph
			if( prev_y > 0.0f && y > 0.0f && prev_y < mBottom  ) {
                canvas.drawLine(prev_x, prev_y, x, y, graph);
			}

			prev_y = y;
			prev_x = x;
			ix++;
		}
	}

	private void DrawAxis(Canvas canvas) {
		// Also refreshes the grid bounds and axis scales that TrendGraph reads, so it must run
		// before any plotting in a frame.
		if( !mGlobals.trend ) return;

		DecimalFormat df  = new DecimalFormat("#,##0");

		int max;
		float x, y;

		Paint ppt = new Paint();
		Paint pp = new Paint();

        // The grid spans the lower third. At 1080x1920 and mScale 1 it gives left 100, right 980,
        // top 1280 and bottom 1740; the top uses integer division of the height, then +50 - 50.
        mLeft = DEF_LEFT * mScale;
        mRight = mScrWidth - DEF_RIGHT * mScale;
        mTop = mScrHeight/3*2 + 50 - 50.0f * mScale;
        mBottom = mScrHeight - 180.0f * mScale;

		// Rect Grid box
        pp.setColor( Color.WHITE );
		pp.setStyle( Paint.Style.FILL_AND_STROKE );
		pp.setStrokeWidth(1);
		pp.setAntiAlias(true);
		// Half-transparent white fill behind the grid.
		pp.setAlpha(128);
		canvas.drawRect( mLeft, mTop, mRight, mBottom, pp );

        pp.setColor( Color.GRAY );
        pp.setStyle( Paint.Style.STROKE );
		pp.setStrokeWidth(3);
		pp.setAntiAlias(true);
		pp.setAlpha(255);

		// X axis scale 
		int ix, iy;
		
		// One X unit per sample, so the line spans the grid whatever the buffer length.
		XAxisScale = mGlobals.trend_co2.length;

		// Maximum value of the trend data
		double max_co2 = 0.0;
		for (ix=0 ;ix<mGlobals.trend_co2.length; ix++){
			if (max_co2 < mGlobals.trend_co2[ix]){
				max_co2 = mGlobals.trend_co2[ix];
			}
		}
        
		// The Y axis top is the first step at or above the buffer's peak: 1000 to 5000 in steps of
		// 1000, then 10000 to 35000 in steps of 5000. A peak of 2600 gives 3000.
		YAxisScale = 1000.0f ;
		if( max_co2 > 1000 ) { 
			YAxisScale = 2000.0f ;
		}
		if( max_co2 > 2000 ) { 
			YAxisScale = 3000.0f ;
		}
		if( max_co2 > 3000 ) { 
			YAxisScale = 4000.0f ;
		}
		if( max_co2 > 4000 ) { 
			YAxisScale = 5000.0f ;
		}
		if( max_co2 > 5000 ) { 
			YAxisScale = 10000.0f;
		}
		if( max_co2 > 10000 ) { 
			YAxisScale = 15000.0f;
		}
		if( max_co2 > 15000 ) { 
			YAxisScale = 20000.0f;
		}
		if( max_co2 > 20000 ) { 
			YAxisScale = 25000.0f;
		}
		if( max_co2 > 25000 ) { 
			YAxisScale = 30000.0f;
		}
		if( max_co2 > 30000 ) { 
			YAxisScale = 35000.0f;
		}

        float grid_h = mBottom - mTop;

		// Five equal rows; with YAxisScale 3000 the labels read 0, 600 … 3000. yh is truncated, so
		// the top line can sit a few pixels below mTop.
		int YStep = (int) (YAxisScale/5 );
		int yh = (int) (grid_h / 5 );	// Y axis grid step width
		// calculate Y axis grid step (5)
		pp.setColor( Color.GRAY );
		pp.setStyle( Paint.Style.STROKE );
		pp.setStrokeWidth(1);

		ppt.setColor(Color.GRAY);
        ppt.setTextSize( 24 * mScale );

		for( iy=0; iy<=5; iy++ ) {
			y = mBottom - iy * yh;
			// The iy 0 line is skipped because the bottom axis is drawn separately at the end.
			if( iy > 0 ) canvas.drawLine( mLeft - 3, y, mRight + 3, y, pp );

			// Evenly divided by 5 in Y axis
			String str = df.format( iy * YStep );
			float fw = ppt.measureText( str );
			x = mLeft - fw - 10;	// left axis label
			canvas.drawText( str, x, y+5, ppt );
			x = mRight + 5;	// right axis label
			canvas.drawText( str, x, y+5, ppt );
		}
		float um3_width= ppt.measureText( "ppm" );
		x = mRight - um3_width - 20 ;
		y = mTop - 20 ;
		canvas.drawText( "ppm", x, y, ppt );

		// X axis grid
		int xstep = (int)(XAxisScale / 300);
		if( xstep == 1 ) xstep = 2;
		int ph = (int)(XAxisScale / xstep);
		float Xau = (mRight - mLeft)/ xstep;

		for( ix=0; ix<=xstep; ix++ ) {
			x = ix * Xau + mLeft;
			if( ix > 0 ) canvas.drawLine( x, mTop, x, mBottom + 3, pp );
			max = (int)XAxisScale - (ix * ph);
			String str = String.valueOf(max*2);	// seconds, two per sample
			float fw = ppt.measureText( str );
			canvas.drawText( str, x-fw/2f, mBottom + 30, ppt );
		}
		x = ppt.measureText( "sec" );
		canvas.drawText( "sec", (mScrWidth-x)/2.0f, mBottom + 55, ppt );

        pp.setColor( Color.GRAY );
		pp.setStyle( Paint.Style.STROKE );
		pp.setStrokeWidth(2);
		pp.setAntiAlias(true);
		// Axis lines are drawn last so they sit on top of the grid fill and grid lines.
		canvas.drawLine( mLeft, mBottom, mRight, mBottom, pp );

		canvas.drawLine( mLeft, mTop, mLeft, mBottom, pp );
	}
}
