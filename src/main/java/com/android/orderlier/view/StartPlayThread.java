/*
 * Worker thread that waits position times 100 ms and then calls startPlay with its bar; an
 * interrupt during the wait skips the start.
 */
package com.android.orderlier.view;

import android.widget.ProgressBar;

class StartPlayThread extends Thread{
	final Sjrs02SurfaceView surfaceView;
	private final int position;
	private final ProgressBar loading;
	StartPlayThread(Sjrs02SurfaceView surfaceView , int position , ProgressBar loading){
		this.surfaceView = surfaceView;
		this.position = position;
		this.loading = loading;
	}
	
	public void run(){
		try {
			Thread.sleep(position * 100);
			surfaceView.startPlay(loading);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
