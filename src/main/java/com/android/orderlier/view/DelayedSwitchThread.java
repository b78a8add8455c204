/*
 * Sleeps the given seconds on its own thread, then sends message 0 to the owner's handler so
 * playback starts on the handler's thread.
 */
package com.android.orderlier.view;

import android.os.Message;

class DelayedSwitchThread extends Thread {
	private final  int delaySeconds;
	
	final VideoRelativeLayout owner;
	
	DelayedSwitchThread(VideoRelativeLayout owner, int delaySeconds) {
		super();
		this.owner=owner;
	
		this.delaySeconds = delaySeconds;
	
	  }
	  public void run() {
	    try {
	      Thread.sleep(delaySeconds * 1000);
	      Message msg = owner.handler.obtainMessage();
	      msg.what =0;
	      owner.handler.sendMessage(msg);
	    } catch (InterruptedException e) {
	      // If interrupted, no message is sent.
	      Thread.currentThread().interrupt();
	    }
	  }
	  
}
