/*
 * Closes the record detail screen when tapped by finishing the activity it was given.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

/**
 * 返回事件
 */
public final class FinishClickListener6 implements View.OnClickListener {
    final Statistic_CustomerReportRecordDetailActivity activity;

	public FinishClickListener6(Statistic_CustomerReportRecordDetailActivity customerReportRecordDetailActivity) {
		super();
		this.activity = customerReportRecordDetailActivity;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
