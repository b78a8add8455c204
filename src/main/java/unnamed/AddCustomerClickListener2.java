/*
 * Click handler that opens AddCustActivity for the customer shown on the record list. It passes
 * that customer's id as "cust_id" and "looktype" as "1", then waits for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.AddCustActivity;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;

public final class AddCustomerClickListener2 implements View.OnClickListener {
	final Statistic_CustomerReportRecordActivity activity;

	public AddCustomerClickListener2(
			Statistic_CustomerReportRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent();
		intent.setClass(this.activity, AddCustActivity.class);
		intent.putExtra("cust_id",
				Statistic_CustomerReportRecordActivity.getCustId(this.activity));
		intent.putExtra("looktype", "1");
		// Request code 2 keeps this result apart from the detail screen, which
		// ItemDetailClickListener starts with request code 1.
		this.activity.startActivityForResult(intent, 2);
	}
}
