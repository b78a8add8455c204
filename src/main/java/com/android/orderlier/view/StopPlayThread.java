/*
 * Thread that sends message 1 to the view's handler, so stopPlay runs on the handler's thread.
 */
package com.android.orderlier.view;

import android.os.Message;

class StopPlayThread extends Thread{
	final Sjrs02SurfaceView surfaceView;

	StopPlayThread(Sjrs02SurfaceView surfaceView){
		this.surfaceView = surfaceView;
	}
	
	public void run(){
		Message msg = surfaceView.handler.obtainMessage();
		msg.what = 1;
		surfaceView.handler.sendMessage(msg);
	}
}
