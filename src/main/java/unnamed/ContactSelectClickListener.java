package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

/**
 * 联系人选择事件
 */
public final class ContactSelectClickListener implements View.OnClickListener {
    final Statistic_CustomerReportRecordDetailActivity activity;

	public ContactSelectClickListener(Statistic_CustomerReportRecordDetailActivity customerReportRecordDetailActivity) {
		super();
		this.activity = customerReportRecordDetailActivity;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View view) {
		// Position 2 means the row indexes contactItems. After a customer is picked, that list holds
		// only that customer's contacts.
		Statistic_CustomerReportRecordDetailActivity.setSelectedPosition(activity, 2);
	    Statistic_CustomerReportRecordDetailActivity.showSearchDialog(activity, Statistic_CustomerReportRecordDetailActivity.getContactItems(activity), "CONTACT_NAME");
	}
}
