/*
 * Click handler that closes the history-position list screen by finishing its activity, with no
 * confirmation and no state saved here.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.LocationEmployeeHistoryPositionActivity;

public final class FinishActivityClickListener2 implements View.OnClickListener {
	final LocationEmployeeHistoryPositionActivity activity;

	public FinishActivityClickListener2(LocationEmployeeHistoryPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		//关闭界面
		activity.finish();
		
	}
}
