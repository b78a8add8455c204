/*
 * Opens the search dialog over the tracking-state list when tapped. It first sets the selection
 * mode to 3, which tells DialogItemClickListener to read the picked row as a state, storing its
 * ATTR_VALUE and showing its ATTR_VALUE_NAME.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

/**
 * 跟踪状态选择
 */
public final class AttrSelectClickListener implements View.OnClickListener {
    final Statistic_CustomerReportRecordDetailActivity activity;

	public AttrSelectClickListener(Statistic_CustomerReportRecordDetailActivity customerReportRecordDetailActivity) {
		super();
		this.activity = customerReportRecordDetailActivity;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		Statistic_CustomerReportRecordDetailActivity.setSelectedPosition(activity, 3);
		Statistic_CustomerReportRecordDetailActivity.showSearchDialog(activity, Statistic_CustomerReportRecordDetailActivity.getStateItems(activity), "ATTR_VALUE_NAME");
	}
}
