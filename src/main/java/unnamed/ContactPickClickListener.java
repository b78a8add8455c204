/*
 * Click listener that sets the activity's mode to 2 before opening the search dialog over the
 * activity's contact list, with CONTACT_NAME passed as the key.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

/**
 * 单击选择联系人
 */
public final class ContactPickClickListener  implements
		View.OnClickListener {
	
	final ReportRecordDetailActivity activity;

	public ContactPickClickListener(ReportRecordDetailActivity report) {
		this.activity = report;
	}

	@Override
	public void onClick(View v) {
		ReportRecordDetailActivity.setMode(activity, 2);
		ReportRecordDetailActivity.showSearchDialog(activity, ReportRecordDetailActivity.getContactList(activity),
				"CONTACT_NAME");
	}

	}
