/*
 * Sets the visibility label and the open state to "00", which lets SendWeiboClickListener post
 * without any @mention, then dismisses the visibility popup and clears the activity's reference to
 * it if it is showing.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboShareActivity;

public final class PublicVisibilityClickListener2 implements View.OnClickListener {
	final WeiboShareActivity activity;
    
    public PublicVisibilityClickListener2(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
		WeiboShareActivity.getOpenView(activity).setText("公开");
    	WeiboShareActivity.setOpenState(activity,"00");
    	if(WeiboShareActivity.getPopupWindow(activity).isShowing() ){
    		WeiboShareActivity.getPopupWindow(activity).dismiss();
			WeiboShareActivity.clearPopupWindow(activity);
    	}
    }
}
