/*
 * Send button for a review on the detail screen. It hides the input panel and stores the trimmed
 * text as the last review. If that text holds anything besides spaces, it starts the upload
 * through startDownload and empties the input.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

public final class SendCommentClickListener2 implements View.OnClickListener {
	final Statistic_CustomerReportRecordDetailActivity activity;

	public SendCommentClickListener2(
			Statistic_CustomerReportRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The panel is hidden even when nothing is sent.
		Statistic_CustomerReportRecordDetailActivity.getSendReviewLayout(
				this.activity).setVisibility(View.GONE);
		String trimReview = Statistic_CustomerReportRecordDetailActivity
				.getReviewEdit(this.activity).getText().toString().trim();
		Statistic_CustomerReportRecordDetailActivity
				.setLastReviewText(
						this.activity,
						Statistic_CustomerReportRecordDetailActivity
								.getReviewEdit(this.activity)
								.getText()
								.toString()
								.trim());
		// The check uses the local copy, and inner spaces are ignored. The input is cleared only
		// after the request has been started.
		if (trimReview.replace(" ", "").length() > 0) {
			Statistic_CustomerReportRecordDetailActivity.startDownload(
					this.activity,
					Statistic_CustomerReportRecordDetailActivity
							.getLastReviewText(this.activity));
			Statistic_CustomerReportRecordDetailActivity
					.getReviewEdit(this.activity).setText("");
		}
	}
}
