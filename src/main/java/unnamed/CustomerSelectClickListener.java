/*
 * Opens the search dialog over the customer list when tapped, after setting the selection mode to
 * 1. DialogItemClickListener then reads the picked row as a customer, stores its ID and rebuilds
 * the contact list for it.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

/**
 * 客户选择事件
 */
public final class CustomerSelectClickListener implements View.OnClickListener {
    final Statistic_CustomerReportRecordDetailActivity activity;

	public CustomerSelectClickListener(
			Statistic_CustomerReportRecordDetailActivity customerReportRecordDetailActivity) {
		super();
		this.activity = customerReportRecordDetailActivity;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		Statistic_CustomerReportRecordDetailActivity.setSelectedPosition(activity, 1);
		Statistic_CustomerReportRecordDetailActivity.showSearchDialog(activity, Statistic_CustomerReportRecordDetailActivity.getCustomerItems(activity), "CUST_NAME");
	}
}
