/*
 * Click handler that cancels the activity's search dialog, but returns at once when
 * AppUtils.isFastClick reports the tap as too soon after an earlier one.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;

public final class CancelDialogClickListener4 implements android.view.View.OnClickListener {
	final LocationEmployeeHistoryPositionActivity activity;

	public CancelDialogClickListener4(LocationEmployeeHistoryPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if(AppUtils.isFastClick()){return;}
    	LocationEmployeeHistoryPositionActivity.getSearchDialog(activity).cancel();
	}
}
