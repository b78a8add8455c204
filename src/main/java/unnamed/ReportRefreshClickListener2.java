/*
 * Click handler that only opens the report search dialog through
 * ReportRecordListActivity.showSearchDialog; it loads no data itself.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportRecordListActivity;

public final class ReportRefreshClickListener2 implements View.OnClickListener {
	final ReportRecordListActivity activity;

	public ReportRefreshClickListener2(ReportRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ReportRecordListActivity.showSearchDialog(this.activity);
	}
}
