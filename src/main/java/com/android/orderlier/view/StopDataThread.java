package com.android.orderlier.view;

import android.os.Looper;

class StopDataThread extends Thread{
	final Sjrs02SurfaceView surfaceView;

	StopDataThread(Sjrs02SurfaceView surfaceView){
		this.surfaceView = surfaceView;
	}
	
	/**
	 * loop() does not return until this looper quits, so the looper is quit once stopPlay is done.
	 */
	public void run(){
		Looper.prepare();
		surfaceView.stopPlay();
		Looper.myLooper().quit();
		Looper.loop();
	}
}
