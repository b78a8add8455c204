/*
 * Sets the visibility label and the open state to "01", the value SendWeiboClickListener checks to
 * require at least one @mention, then dismisses the popup and clears its reference if it is
 * showing.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboShareActivity;

public final class PrivateVisibilityClickListener2 implements View.OnClickListener {
	final WeiboShareActivity activity;
    
	public PrivateVisibilityClickListener2(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
		WeiboShareActivity.getOpenView(activity).setText("私密");
    	if(WeiboShareActivity.getPopupWindow(activity).isShowing() ){
    		WeiboShareActivity.getPopupWindow(activity).dismiss();
			WeiboShareActivity.clearPopupWindow(activity);
    	}
    	WeiboShareActivity.setOpenState(activity, "01");
    }
}
