/*
 * Shows the detail popup anchored to the tapped view. It hides the face panel, dismisses any popup
 * already open, and hides the keyboard if it is up. Only when the keyboard flag is false does it
 * inflate weibo_detail_pop, bind it and show it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.WeiboShareActivity;

public final class ShowDetailPopupClickListener implements View.OnClickListener {
	final WeiboShareActivity activity;
	
	public ShowDetailPopupClickListener(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
		WeiboShareActivity.getFaceView(activity).setVisibility(View.GONE);
		if(WeiboShareActivity.getPopupWindow(activity)!=null && WeiboShareActivity.getPopupWindow(activity).isShowing()){
			WeiboShareActivity.getPopupWindow(activity).dismiss();
			WeiboShareActivity.clearPopupWindow(activity);
		}
		if(WeiboShareActivity.isEnabled(activity) ){
			InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// The flag changes only when KeyboardStateListener3 gets the layout callback, which comes
		// later, so a tap while the keyboard is up only hides it and does not open the popup.
		if(!WeiboShareActivity.isEnabled(activity)){
			v.getLocationOnScreen(WeiboShareActivity.getLocation(activity));
			// location[0] is the view's x on screen. Example: widthPixels 1080, getScreenHeight
			// 300, x 900: 900 + 300 = 1200 >= 1080, so setMaxSelect gets 900 - (1080 - 300) = 120.
			if(WeiboShareActivity.getLocation(activity)[0]+WeiboShareActivity.getScreenHeight(activity)>=WeiboShareActivity.getDisplayMetrics(activity).widthPixels){
				WeiboShareActivity.setMaxSelect(activity,WeiboShareActivity.getLocation(activity)[0]-(WeiboShareActivity.getDisplayMetrics(activity).widthPixels-WeiboShareActivity.getScreenHeight(activity)));
			} 
			WeiboShareActivity.setFilterView(activity,activity.getLayoutInflater().inflate(R.layout.weibo_detail_pop, null));
			activity.bindFilterViews();
			activity.showPopup(WeiboShareActivity.getFilterView(activity),v);
		}
    }
}
