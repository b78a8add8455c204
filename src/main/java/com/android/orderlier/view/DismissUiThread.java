/*
 * Thread that sends message 0 to the view's handler, which then hides the progress bar there.
 */
package com.android.orderlier.view;

import android.os.Message;

class DismissUiThread extends Thread{
	final Sjrs02SurfaceView surfaceView;

	DismissUiThread(Sjrs02SurfaceView surfaceView){
		this.surfaceView = surfaceView;
	}
	
	public void run(){
		Message msg = surfaceView.handler.obtainMessage();
		msg.what = 0;
		surfaceView.handler.sendMessage(msg);
	}
}
