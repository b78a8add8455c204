package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

/**
 * Click handler for the employee button. It opens the customer report record list screen from the
 * fragment's activity, with no extras.
 */
final class ReportListClickListener implements View.OnClickListener {
	final CustomerListFragment fragment;

	ReportListClickListener(CustomerListFragment pFragment) {
	   fragment=pFragment;
	}
	   
	@Override
	public final void onClick(View view) {
		Intent localIntent = new Intent();
		localIntent.setClass(fragment.getActivity(), Statistic_CustomerReportRecordListActivity.class);
		fragment.startActivity(localIntent); 
	}
}
