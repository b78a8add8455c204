/*
 * Handles page selection in the layout's pager: it records the camera index, highlights the dot,
 * and snaps from a blank end page to the nearest camera page. For a camera page it stops the
 * surface last started, shows loading if the new one isn't playing, and schedules its start one
 * second later.
 */
package com.android.orderlier.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.orderlier0.ui.R;

class PageChangeListener  implements ViewPager.OnPageChangeListener {
	final VideoRelativeLayout owner;
	
	PageChangeListener(VideoRelativeLayout owner){
		this.owner=owner;
	}
	
    @Override
    public void onPageSelected(final  int position) {
    	    	
        System.out.println("arg0================" + position);

        	// Page 0 is blank, so page 3 gives camera index 2.
        	owner.current=position-1;
        	owner.draw_Point(position);
        	
        if(position==owner.pointViews.size()-1||position==0 ){
            if(position==0){
                owner.vp_face.setCurrentItem(position + 1);
                owner.pointViews.get(1).setBackgroundResource(R.drawable.d2);
                
            }else{
                owner.vp_face.setCurrentItem(position - 1);
                owner.pointViews.get(position-1).setBackgroundResource(R.drawable.d2);
            }
    		
    	}else{
            System.out.println("uvuvuvuuvuvuvuvuvuvuvuuvuvuvuvuvuvuvuvuv  lastPage==" + owner.lastPage);
            // lastPage 0 means nothing has started yet; page 0 is never a surface.
            if(owner.lastPage>0){
            	((Sjrs08SurfaceView) owner.pageViews.get(owner.lastPage)).stopPlay();
            }
				
				if(!((Sjrs08SurfaceView)owner.pageViews.get(position)).playFlag){
					owner.loading.setVisibility(View.VISIBLE);
				}
				owner.invalidateUI(1);
    	}
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
        System.out.println("onPageScrolled");
        
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
        System.out.println("onPageScrollStateChanged");
    }

}
