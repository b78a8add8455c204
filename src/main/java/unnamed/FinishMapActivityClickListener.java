/*
 * Click handler that closes the map screen by calling finish on its activity, so Android returns
 * to the previous screen in the task.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeeHistoryPositionOnMapActivity;

public final class FinishMapActivityClickListener implements android.view.View.OnClickListener {
	final LocationEmployeeHistoryPositionOnMapActivity activity;

	public FinishMapActivityClickListener(LocationEmployeeHistoryPositionOnMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 关闭界面
		activity.finish();
	}
}
