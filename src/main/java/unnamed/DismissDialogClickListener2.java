/*
 * Cancels the given dialog on click, unless AppUtils.isFastClick returns true for this tap, in
 * which case the dialog stays open.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.android.orderlier0.ui.WeiboShareActivity;

public final class DismissDialogClickListener2 implements View.OnClickListener {
	final WeiboShareActivity activity;
    private final Dialog dialog;
    
    public DismissDialogClickListener2(WeiboShareActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
    public final void onClick(View v) {
    	if(!AppUtils.isFastClick()){
			dialog.cancel();
    	}
    }
}
