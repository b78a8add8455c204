/*
 * Opens LocImageListActivity for result with request code 113, which the activity's result
 * handling has to match, then cancels the chooser dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.LocImageListActivity;
import com.android.orderlier0.ui.WeiboShareActivity;

public final class PickLocalImageClickListener2 implements View.OnClickListener {
	final WeiboShareActivity activity;
    private final Dialog dialog;
    
    public PickLocalImageClickListener2(WeiboShareActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
    public final void onClick(View v) {
    	// A tap that isFastClick flags does nothing, leaving the dialog open.
    	if(!AppUtils.isFastClick()){
			Intent intent = new Intent();
			intent.setClass(activity,LocImageListActivity.class);
			activity.startActivityForResult(intent, 113);
			dialog.cancel();
    	}
    }
}
