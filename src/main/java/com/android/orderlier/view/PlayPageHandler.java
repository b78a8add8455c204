package com.android.orderlier.view;

import android.os.Handler;
import android.os.Message;

class PlayPageHandler extends Handler {
	final VideoRelativeLayout owner;
	
	PlayPageHandler( VideoRelativeLayout owner){
		this.owner=owner;
	}
	
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 0:
        	int j = owner.vp_face.getCurrentItem() ;
        		owner.lastPage=j;
        		System.out.println("current j="+j);
            	owner.draw_Point(j);
            	((Sjrs08SurfaceView) owner.pageViews.get(j)).CreateView();
            	((Sjrs08SurfaceView) owner.pageViews.get(j)).setMonitorInfo(owner.cameraInfoList.get(j-1));
            	((Sjrs08SurfaceView) owner.pageViews.get(j)).startPlayMain(0,(owner.loading));
            	owner.changeListener.recClick(j-1,((Sjrs08SurfaceView) owner.pageViews.get(j)).config);
        }
    }

}
