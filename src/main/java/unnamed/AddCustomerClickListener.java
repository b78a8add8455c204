/*
 * Starts the screen for adding a customer from the company record screen, passing the current
 * customer id. The request code lets the activity's result handling tell this return apart from
 * other screens it opens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.AddCustActivity;
import com.android.orderlier0.ui.ReportCompanyRecordActivity;

public final class AddCustomerClickListener implements View.OnClickListener {
	final ReportCompanyRecordActivity activity;

	public AddCustomerClickListener(ReportCompanyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent();
		intent.setClass(activity, AddCustActivity.class);
		intent.putExtra("cust_id", ReportCompanyRecordActivity.getCustId(activity));
		// Request code 2 keeps this result separate from the record detail screen, which
		// RecordItemClickListener opens with request code 1.
		activity.startActivityForResult(intent, 2);
	}
}
