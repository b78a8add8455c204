/*
 * Click handler that shows the activity's search dialog, the same dialog the query listener
 * dismisses and the cancel listener cancels.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;

public final class ShowDialogClickListener implements View.OnClickListener {
	final LocationEmployeeHistoryPositionActivity activity;

	public ShowDialogClickListener(LocationEmployeeHistoryPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		//弹出筛选对话框
		LocationEmployeeHistoryPositionActivity.getSearchDialog(activity).show();
	}
}
