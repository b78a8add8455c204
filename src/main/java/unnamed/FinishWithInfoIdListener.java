/*
 * Closes the detail activity on click and hands its current info ID back to the caller with
 * RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

/**
 * 保存信息ID关闭点击监听
 */
public final class FinishWithInfoIdListener implements View.OnClickListener{

	/** 外部活动 */
	final Statistic_Info_Report_Detail_Activity activity;
	
	public FinishWithInfoIdListener(Statistic_Info_Report_Detail_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Intent resultIntent = new Intent();
		resultIntent.putExtra("info_id",
				Statistic_Info_Report_Detail_Activity.getInfoId(activity));
		// The caller gets the info ID under "info_id".
		activity.setResult(Activity.RESULT_OK, resultIntent);
		// setResult must come before finish so the result is delivered to the caller.
		activity.finish();
	}
	
}
