/*
 * Click handler that shows the review input panel on the detail screen. SendCommentClickListener2
 * hides the same panel when send is pressed.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

public final class ShowInputClickListener implements View.OnClickListener {
	final Statistic_CustomerReportRecordDetailActivity activity;

	public ShowInputClickListener(
			Statistic_CustomerReportRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Statistic_CustomerReportRecordDetailActivity
				.getSendReviewLayout(this.activity).setVisibility(View.VISIBLE);
	}
}
