/*
 * On message 0, starts the surface at the pager's current page: it records the page as lastPage,
 * highlights its dot, and feeds the surface the camera entry at page - 1 (page 0 is blank) along
 * with the loading spinner. It then reports page - 1 and the surface's config to the callback.
 */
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
        	int page = owner.vp_face.getCurrentItem() ;
        		owner.lastPage=page;
        		System.out.println("current j="+page);
            	owner.draw_Point(page);
            	((Sjrs08SurfaceView) owner.pageViews.get(page)).CreateView();
            	((Sjrs08SurfaceView) owner.pageViews.get(page)).setMonitorInfo(owner.cameraInfoList.get(page-1));
            	((Sjrs08SurfaceView) owner.pageViews.get(page)).startPlayMain(0,(owner.loading));
            	owner.changeListener.recClick(page-1,((Sjrs08SurfaceView) owner.pageViews.get(page)).config);
        }
    }

}
