/*
 * Background loop for Text_Rubbler: every 100 ms while mRun holds, it checks the caculate flag set
 * on touch-up and clears it. It then reads the cover bitmap's pixels, counts the fully transparent
 * ones, and posts the cleared percentage to the owner's handler.
 */
package com.android.orderlier.view;

import android.graphics.Bitmap;
import android.os.Message;
import android.os.SystemClock;

class WipeProgressRunnable  implements Runnable {

	final Text_Rubbler owner;
	
	WipeProgressRunnable( Text_Rubbler owner)
	{
		this.owner = owner;
	}
	
	 @Override  
     public  void  run()  
     {  
         while ( owner.mRun)  
         {  
             SystemClock.sleep( 100);  
             
             if ( owner.caculate)  
             {  
        	
                owner.caculate =  false;  
                 int w =  owner.mWidth;  
                 int h =  owner.mHeight;  
                 //当前总像素点  
                 float  total =  w *  h;  
                 Bitmap bitmap =  owner.mBitmap ;  
                 if ( owner.mPixels ==  null)  
                 {  
                     // Allocated on the first count and reused by later ones.
                     owner.mPixels =  new  int [w *  h];  
                 }  
                 bitmap .getPixels( owner.mPixels ,  0, w,  0,  0, w, h);  
                 float part =  0;  
                 for ( int i =  0; i < w; i++)  
                 {  
                     for ( int j =  0; j < h; j++)  
                     {  
                         int index = w*j+i;  
                          // A pixel value of 0 is transparent black, which is what the DST_OUT
                          // stroke leaves.
                          if ( owner.mPixels[index] ==  0)  
                         {  
                             part++;  
                         }  
                     }  
                 }  
                 //所占百分比  
                 if (part >  0 && total >  0) {
                	 Message  msg =  owner.mHandler.obtainMessage();  
                     msg.what =  1;  
                     // For example, 100 by 50 gives 5000 pixels, and 1250 cleared gives 25. The
                     // cast truncates, and nothing is sent when no pixel is cleared.
                     msg.arg1 = ( int )((part*100)/total ); 
                     owner.mHandler.sendMessage(msg);  
                 }
                 
             }  
         }  

     }  

}
