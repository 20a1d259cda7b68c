/*
 * A transparent SurfaceView is layered over a camera preview and redrawn on its own thread about
 * 25 times a second, showing a CO2 reading, a focus ring and a save notice read from a shared
 * Globals object. surfaceCreated or start launches run, which locks the canvas, clears it,
 * advances mLineY and calls draw, then sleeps out the rest of the frame. surfaceChanged supplies
 * the width and height that draw and move rely on. surfaceDestroyed clears the thread field and
 * joins, so the loop ends before the surface goes away.
 */
package org.renmelix.co2checker.toolview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.renmelix.co2checker.Globals;

public class CameraPopupOverlay extends SurfaceView implements SurfaceHolder.Callback, Runnable {
	private Globals mGlobals = null;
	/**
	 * When false, run still locks and posts each frame but skips clearing, move and draw, so the
	 * last picture stays on screen.
	 */
	private boolean redraw = true;
	// SurfaceViewを操作するためのSurfaceHolderクラス
	private SurfaceHolder mHolder = null;
	// 表示サイズ
	private int mScrWidth;
	private int mScrHeight;
	// スレッド
	private volatile Thread mThreadMove;

	/**
	 * Frame budget: 1000 / 25 gives 40 ms per frame.
	 */
	private final static int ONE_FRAME_TICK = 1000 / 25; // 40ms
	/**
	 * Caps how many frame lengths the catch-up loop in run adds to a negative sleep time.
	 */
	private final static int MAX_FRAME_SKIPS = 5;

	private static final int LINE_COUNT = 50;
	private static final int LINE_STEP = 4;
	private int mLineY;

	// コンストラクタ
	public CameraPopupOverlay(Context context) {
		super(context);
		mHolder = getHolder();
		mHolder.setFormat(PixelFormat.TRANSPARENT);
		mHolder.addCallback(this);
		setZOrderMediaOverlay(true);
	}

	public CameraPopupOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHolder = getHolder();
		mHolder.setFormat(PixelFormat.TRANSPARENT);
		mHolder.addCallback(this);
		setZOrderMediaOverlay(true);
	}

	public CameraPopupOverlay(Context context, AttributeSet attrs, int defStyle) 
	{
		super(context, attrs, defStyle);
		mHolder = getHolder();
		mHolder.setFormat(PixelFormat.TRANSPARENT);
		mHolder.addCallback(this);
		setZOrderMediaOverlay(true);
	}

	public void SetGlobals(Globals mGlobals){
		this.mGlobals = mGlobals;
	}

	public boolean ReDraw() {
		return redraw;
	}

	public void ReDraw(boolean flag) {
		redraw = flag;
	}

	// フォーマット変更
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) 
	{
		mScrWidth = w;
		mScrHeight = h;
	}
	public void surfaceCreated(SurfaceHolder holder) {
		// run loops only while this field names the running thread, so replacing it here or in
		// start makes any older thread stop at its next check.
		mThreadMove = new Thread(this);
		mThreadMove.start();
	}
	public void start() {
		mThreadMove = new Thread(this);
		mThreadMove.start();
	}
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The run loop stops at its next check of this field, and the surface is not given back
		// until the thread has left it.
		Thread thread = mThreadMove;
		mThreadMove = null;
		try {
			if (thread != null) thread.join();
		} catch (InterruptedException e) {
		}
	}

	// スレッド
	public void run() {
		long previousTime = 0;
		int count = 0;
		String res="";

		while (mThreadMove == Thread.currentThread()) {
			count++;
			long currentTime = System.currentTimeMillis();
			// Once more than a second has passed, res takes the frame count as text and the count
			// restarts; 25 frames in that second give "25".
			if(previousTime + 1000 < currentTime){
				res = ""+count;
				previousTime = currentTime;
				count = 0;
			}
	
			Canvas canvas = null;

			try {
				synchronized (mHolder) {
					canvas = mHolder.lockCanvas();
					// lockCanvas can return null when the surface is not ready; then nothing is
					// drawn or posted and no sleep happens.
					if (canvas != null) {
						if(this.redraw)
							canvas.drawColor(0, PorterDuff.Mode.CLEAR);

						//ループの開始時刻
						long beginTime = System.currentTimeMillis();
						int skip = 0;

						if(this.redraw) {
							move();
							canvas.save();
							draw(canvas);
							canvas.restore();
						}
						// ループ経過時間
						int diffTime = (int)(System.currentTimeMillis() - beginTime);
						// 待機時間
						int sleepTime = ONE_FRAME_TICK - diffTime;

						// The sleep fills out the 40 ms budget while the canvas is still locked; a
						// 15 ms draw leaves a 25 ms sleep.
						if(sleepTime>0){
							try{
								Thread.sleep(sleepTime);
							}catch (final Exception e){
							}
						}
						// 遅れに応じて処理をすっとばす
						while(sleepTime < 0 && skip < MAX_FRAME_SKIPS){
							// A draw 90 ms over budget goes -90, -50, -10, 30, stopping after
							// three steps.
							sleepTime += ONE_FRAME_TICK;
							skip++;
						}
					}
				}
			} finally {
				// Posting in finally releases a locked canvas even when drawing throws.
				if (canvas != null) {
					mHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	private void move() 
	{
		mLineY += LINE_STEP * 5;
		// With a height of 1000, mLineY grows by 20 per frame and returns to 0 once it passes
		// 1200.
		if (200 + mScrHeight < mLineY) {
			mLineY = 0;
		}
	}

	public void onDraw() 
	{
	    // Draws one frame from the caller's thread, outside the holder lock and without clearing
	    // first.
	    Canvas canvas = mHolder.lockCanvas();
	    draw(canvas);
	    mHolder.unlockCanvasAndPost(canvas);
	}

	@Override
	public void draw(Canvas canvas)
	{
		int w = mScrWidth;
		int h= mScrHeight;
		// The save notice is drawn faint red (alpha 40) and centred horizontally, just above
		// mid-height.
		if (mGlobals != null && mGlobals.onShutter_flag == true) {
			Paint paint = new Paint();
			paint.setTextSize(40);
			paint.setFakeBoldText(true);
			paint.setColor(Color.RED);
			paint.setAlpha(40);
			String msg = "[SAVE PICTURE]";
			float fontLen = paint.measureText(msg);
			canvas.drawText(msg, (w - fontLen) / 2, h / 2 - 10, paint);
		}
		Paint paint = new Paint();
		int fontSize = 80;
		paint.setTextSize(fontSize);
		paint.setFakeBoldText(true);
		Date date = new Date();
		SimpleDateFormat disp_format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		String strTim = disp_format.format(date);

		if (mGlobals != null) {
			// フォーカスの表示
			if (mGlobals.onTouchFocus_flag) {
				Paint p = new Paint();
				p.setColor(Color.GREEN);
				p.setStrokeWidth(12);
				p.setStyle(Paint.Style.STROKE);
				canvas.drawCircle(w/2, h/2, 100, p);
				p.setStrokeWidth(6);
				canvas.drawCircle(w/2, h/2, 80, p);
			}

			// Integer division truncates first: w = 1080 gives 10 * 5 = 50 px text, h = 1920 gives
			// a 38 px margin, so the baseline sits at 1920 - 38 - 50 = 1832.
			int tooltipSize = w / 100 * 5;
			int margin = h / 100 * 2;
			paint.setTextSize(tooltipSize);
			paint.setFakeBoldText(true);
			paint.setAntiAlias(true);
			// One decimal place is kept, so 412.345 shows as "412.3".
			DecimalFormat format = new DecimalFormat("##0.0");
			String msg = "CO2: "+format.format(mGlobals.CO2)+" μg/m3";
			float fontLen = paint.measureText(msg);
			// 縁取り
			paint.setColor(Color.DKGRAY);
			// A dark gray stroke pass followed by a white fill pass at the same position gives the
			// label an outline.
			paint.setStrokeWidth(3);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawText(msg, w - fontLen - 20, h - margin - 50, paint);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(0);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawText(msg, w - fontLen - 20, h - margin - 50, paint);
		}
	}

}
