/*
 * Click handler that opens the search dialog through showSearchDialog. It makes the same single
 * call as RefreshClickListener4.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;

public final class SearchClickListener8 implements View.OnClickListener {
	final Statistic_CustomerReportRecordActivity activity;

	public SearchClickListener8(
			Statistic_CustomerReportRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Statistic_CustomerReportRecordActivity.showSearchDialog(activity);
	}
}
