package com.android.orderlier.view;

import android.os.Looper;

class StopDataThread extends Thread{
	final Sjrs02SurfaceView surfaceView;

	StopDataThread(Sjrs02SurfaceView surfaceView){
		this.surfaceView = surfaceView;
	}
	
	/**
	 * loop() does not return until this looper quits, so the thread stays alive after stopPlay.
	 */
	public void run(){
		Looper.prepare();
		surfaceView.stopPlay();
		Looper.loop();
	}
}
