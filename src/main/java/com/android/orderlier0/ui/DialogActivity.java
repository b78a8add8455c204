/*
 * Shows a full-screen preview of the image file named in the launching intent and closes on the
 * first touch. onCreate first decodes the file at full size and falls back to a half-resolution
 * decode when memory runs out. It then sizes the view from the bitmap and screen dimensions.
 * Images wider than they are tall are rotated 90 degrees so their long side runs down the screen.
 */
package com.android.orderlier0.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.ActivityHelper;
import unnamed.DialogCloseClickListener;
import unnamed.ExceptionReporter;

@SuppressWarnings("deprecation")
public class DialogActivity extends Activity{
	private View titleView;
	private TextView titleText;
	private Button nextButton;
	private Button backButton;
	private ImageView imageView;
	private int imageWidth;
	private int imageHeight;
	private int screenWidth;
	private int screenHeight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = new DisplayMetrics();
	    // The screen size is read first because it bounds both scale factors computed below.
	    getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Android requires the no-title feature to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogule);
	    ActivityHelper.getInstance();
	    ActivityHelper.addActivity(this);
		//标题部分
		titleView = findViewById(R.id.title_view);
		titleText = (TextView)titleView.findViewById(R.id.title_text);
        nextButton = (Button)titleView.findViewById(R.id.btn_next);
        backButton = (Button)titleView.findViewById(R.id.btn_back);
        backButton.setOnClickListener(new DialogCloseClickListener(this));
        backButton.setText("图片预览");
        nextButton.setVisibility(View.GONE);
        imageView = (ImageView)findViewById(R.id.image);
        screenWidth = dm.widthPixels;
	    screenHeight = dm.heightPixels;
	    String fileName = getIntent().getStringExtra("fileName");
	    File file = new File(fileName);
	    Uri photoUri = Uri.fromFile(file);
	    Bitmap bitmap = null;
	    try{
			//使用API生成位图,先尝试生成没有缩放的位图，如果成功在考虑缩放位图
			bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
			// The sizes come from the decoded bitmap itself, so the later rotation covers the
			// whole image.
			imageWidth = bitmap.getWidth();
			imageHeight = bitmap.getHeight();
			System.out.println("with=="+bitmap.getWidth());
			System.out.println("Height=="+bitmap.getHeight());
			System.out.println("widthPixels=="+screenWidth);
			System.out.println("heightPixels=="+screenHeight);
	    } catch (OutOfMemoryError oe) {
			//内存溢出时按一半采样重新解码
			System.gc();
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// A sample size of 2 keeps every second pixel in each direction. For example, a
			// 4000x3000 photo decodes to 2000x1500, which needs a quarter of the memory.
			opts.inSampleSize = 2;
			opts.inPurgeable = true;
			opts.inInputShareable = true;
		    bitmap = BitmapFactory.decodeFile(fileName, opts);    	
		    if (bitmap != null) {
		    	imageWidth = bitmap.getWidth();
		    	imageHeight = bitmap.getHeight();
		    }
		} catch (FileNotFoundException e) {
	        // On a missing or unreadable file the bitmap stays null and both sizes stay 0.
	        new ExceptionReporter(this).reportException(e);
	        e.printStackTrace();
		} catch (IOException e) {
	        new ExceptionReporter(this).reportException(e);
	        e.printStackTrace();
		} 
	     
		if(imageWidth<=imageHeight){
		//可以按行宽比缩放  如果y的放大(缩小)的倍数大于X的放大(缩小)的倍数，那么y得可以按照x放大(缩小)的倍数放大(缩小)，这样即保证了y在控件范围内，有保证x不超出控件范围，如果y的放大(缩小)的倍数小于X的放大(缩小)的倍数就是按照y放大(缩小)的倍数放大(缩小)
			/**************计算缩放比例**************/
			double widthScale = screenWidth*1.0/imageWidth;
			double heightScale = screenHeight*1.0/imageHeight;
			System.out.println("widthScale=="+widthScale);
			System.out.println("heigthScale=="+heightScale);
			/***************保持缩放比例************/
			ViewGroup.LayoutParams para = imageView.getLayoutParams();
			// The smaller ratio is used so that both sides fit on screen. For example, a 1080x1920
			// screen and a 2000x3000 image give ratios of 0.54 and 0.64, so 0.54 is used and the
			// view becomes 1080x1620.
			if(widthScale>=heightScale){
				//按原比例缩放
				para.height = (int)(imageHeight*heightScale);
				para.width = (int)(imageWidth*heightScale);
			}else{
				//按原比例缩放
				para.height = (int)(imageHeight*widthScale);
				para.width = (int)(imageWidth*widthScale);
			}
			imageView.setLayoutParams(para);
		}else{
			/**宽图按高比例缩放,并旋转90度**/
			/**************计算缩放比例**************/
			double widthScale = screenWidth*1.0/imageHeight;
			double heightScale = screenHeight*1.0/imageWidth;
			/***************保持缩放比例************/
			ViewGroup.LayoutParams para = imageView.getLayoutParams();
			// For example, a 4000x3000 image on a 1080x1920 screen gives ratios of 0.36 and 0.48.
			// Using 0.36 makes the view 1080 wide and 1440 tall, which matches the rotated bitmap.
			if(widthScale>=heightScale){
				//按原比例缩放
				para.height = (int)(imageWidth*heightScale);
				para.width = (int)(imageHeight*heightScale);
			}else{
				//按原比例缩放
				para.height = (int)(imageWidth*widthScale);
				para.width = (int)(imageHeight*widthScale);
			}
			imageView.setLayoutParams(para);
			Matrix matrix=new Matrix();
			matrix.postRotate(90);
			// The rotation is applied after the view is sized and produces a new bitmap with its
			// width and height swapped.
			bitmap = Bitmap.createBitmap(bitmap,0,0,imageWidth,imageHeight,matrix,true); 
		}
		imageView.setImageBitmap(bitmap);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any press on the preview closes it, and all other actions are reported as handled.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			finish();
		   return false;
		}
		return true;
	}
}
