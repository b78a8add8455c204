/*
 * Click handler that only calls showSearchDialog on the record list screen. It starts no query and
 * changes no paging state itself.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;

public final class RefreshClickListener4 implements View.OnClickListener {
	final Statistic_CustomerReportRecordActivity activity;

	public RefreshClickListener4(
			Statistic_CustomerReportRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Statistic_CustomerReportRecordActivity.showSearchDialog(this.activity);
	}
}
