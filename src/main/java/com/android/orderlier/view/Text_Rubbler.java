/*
 * A TextView with a scratch-off cover: beginRubbler scales a cached background bitmap to the given
 * size and draws it over the text, and finger strokes drawn onto it with a DST_OUT paint erase it.
 * Each touch-up burns the stroke in and sets caculate, and a background WipeProgressRunnable loop
 * then counts cleared pixels and reports a percentage to the wipe listener through
 * WipeProgressHandler. Touches erase only while state is true, and detaching ends the loop.
 */
package com.android.orderlier.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.android.orderlier.util.CrashApplication;
import com.android.orderlier0.ui.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;

@SuppressWarnings({ "deprecation", "deprecation" })
public class Text_Rubbler extends TextView {
	private float TOUCH_TOLERANCE;
	private Paint mPaint;
	private Path mPath;
	private float mX, mY;// 临时点坐标 
    private boolean state = false;
    private boolean isDraw = false;
     onWipeListener mWipeListener;
     Bitmap mBitmap;
     int[] mPixels;
    int mWidth;
    int mHeight;
    private Canvas mCanvas;
    boolean mRun;
    boolean caculate;
    private Thread mThread;
    // Soft references let the decoded cover be reclaimed under memory pressure; getBitmap then
    // decodes it again.
    public HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	public Text_Rubbler(Context context,AttributeSet attrs) {
		super(context, attrs);
    }

	public Text_Rubbler(Context context) {
		super(context);
    }
	
	public Text_Rubbler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
	
	@Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
         // isDraw turns true only once beginRubbler gets a bitmap; drawing the live path into the
         // cover first shows the stroke under way before the cover is copied to the screen.
         if (isDraw)  {  
        	mCanvas.drawPath( mPath,  mPaint);
        	canvas.drawBitmap (mBitmap,  0, 0,  null);  
         }  
    }  
	
	// Creates the paint, path and cover; until it finds a bitmap, touches and drawing ignore the
	// cover. tolerance is the smallest move, on either axis, that extends the path.
	public void beginRubbler(int strokeWidth,
			float tolerance,int mWidth,int mHeight) {
		this.mWidth=  mWidth;
		this.mHeight=  mHeight;
		TOUCH_TOLERANCE = tolerance;

		mPaint = new Paint();
		mPaint.setAlpha(0);
		mPaint.setColor(Color.BLACK);
		// DST_OUT clears the cover wherever the stroke lands, leaving pixels of value 0 that the
		// progress loop counts.
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(strokeWidth);

		mPath = new Path();
		 mBitmap =getBitmap ();  
	     if ( mBitmap !=  null)  
	     {  
	        mBitmap =  Bitmap.createScaledBitmap ( mBitmap, mWidth,  mHeight,  true );  
	        mCanvas = new Canvas (mBitmap);  
	        isDraw =  true;  
	        mRun =  true;  
	        mThread =  new  Thread(mRunnable);  
	        mThread.start();  
	     }  
	}
	
	 // Returns the cached bitmap while its soft reference holds; otherwise decodes the resource
	 // through the application context and caches it again. The cache is per instance.
	 public Bitmap  getBitmap () {  
	     Bitmap  bitmapHBG;  
	     if (imageCache.containsKey("ggl_bg_gray")) {
	    	bitmapHBG =imageCache.get("ggl_bg_gray").get();
	    	if(bitmapHBG!=null){
	    		System.out.println("jjjjjjjjjjjjjjjjjjjjjjjjjjj");
	    	}else {
	    		bitmapHBG=BitmapFactory.  
	    			    decodeResource(CrashApplication.getAppContext().getResources(),  R.drawable. ggl_bg_gray );
	    		imageCache.put("ggl_bg_gray", new SoftReference<Bitmap>(bitmapHBG));
	    	}
	     }else{
	    	 System.out.println("uuuuuuuuuuuuuuuuuuuuuuuuuuuuu");
	    	 bitmapHBG= BitmapFactory.  
	    	    decodeResource(CrashApplication.getAppContext().getResources(),  R.drawable. ggl_bg_gray );
	    	 imageCache.put("ggl_bg_gray", new SoftReference<Bitmap>(bitmapHBG));
	     }  
	     return  bitmapHBG;  
	}  

	public void setOnWipeListener(onWipeListener l) {
		mWipeListener = l;
	}

	public boolean isState() {
		return state;
	}

	public void setState(boolean state) {
		this.state = state;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		 float x =  event.getX();  
	     float y =  event.getY(); 
	     // Every touch is consumed. While state is true, down and move stop the parent from
	     // intercepting so a scrolling parent can't steal the stroke, and up lets it intercept
	     // again.
	     if(isDraw)  
	     {  
	    	 switch ( event.getAction())  
		     {  
		         case MotionEvent.ACTION_DOWN:  
		        	 if (state) {
		        		 touchDown(x, y);
		        		 System.out.println("downx>>>>>>>>>>"+event.getX());
				    		System.out.println("downy>>>>>>>>>>"+event.getY());
		        		 invalidate();
			        		 getParent().requestDisallowInterceptTouchEvent(true);
				    	}
		             
		             break;  
		         case MotionEvent.ACTION_MOVE:  
		        	 if (state) {
		        		 touchMove(x, y);
			        		invalidate();
			        		System.out.println("movex>>>>>>>>>>"+event.getX());
				    		System.out.println("movey>>>>>>>>>>"+event.getY());
			        		 getParent().requestDisallowInterceptTouchEvent(true);
				    	}
		             
		             break;  
		         case MotionEvent.ACTION_UP:  
		        	 if (state) {
		        		 touchUp(x, y);
			    		invalidate();
			    		System.out.println("upx>>>>>>>>>>"+event.getX());
			    		System.out.println("upy>>>>>>>>>>"+event.getY());
			    		getParent().requestDisallowInterceptTouchEvent(false);
				    	}
		             
		             break; 
		     }  
	     }

		return true;
	}

	// 开始坐标
	private void touchDown(float x, float y) {
		 caculate =  false;  
		 mPath.reset();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
		invalidate();
		// 监听,如果超过一定值后就显示内容.
		float dx = Math.abs(x + 1 - mX);
		float dy = Math.abs(y + 1 - mY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x + 1;
			mY = y + 1;
		}
		
		
	}

	// Adds a curve toward the midpoint only after a move of at least the tolerance on either axis;
	// with tolerance 4, going from (10,10) to (12,15) gives dy 5 and adds a segment, while (12,13)
	// adds none.
	private void touchMove(float x, float y) {
		caculate =  false;  
		// 监听,如果超过一定值后就显示内容.
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
		}
	}

	// Ends the stroke at the lift point, burns it into the cover, clears the path and sets
	// caculate so the progress loop recounts.
	private void touchUp(float x, float y) {
		caculate =  true;  
		mPath.lineTo(x, y);

		mCanvas.drawPath( mPath,  mPaint);  
		// 将一条完整的路径保存下来(相当于入栈操作)
		mPath.reset();
		 mRun =  true;  
	}

	/**
	 * 监听有多少是显示的.
	 */
	public interface onWipeListener {
		public void onWipe(int percent);
	}

	 // Field initialisers run before the constructor body, so both exist before beginRubbler; the
	 // handler binds to the constructing thread's looper.
	 private Runnable  mRunnable  =  new WipeProgressRunnable( this );  
	 Handler  mHandler  =  new  WipeProgressHandler( this );  
	 
	 @Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		 // The progress loop exits at its next check.
		 mRun =  false ;  
	
	}

}
