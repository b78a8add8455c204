/*
 * Sends the typed reply. It hides the reply box and saves the trimmed text as the reply content;
 * only when the text has a character other than a space does it submit the reply and clear the
 * input.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.UserReportInfosDetail;

public final class SendReplyClickListener implements android.view.View.OnClickListener {

	final UserReportInfosDetail detail;

	public SendReplyClickListener(UserReportInfosDetail userreportinfosdetail) {
		super();
		detail = userreportinfosdetail;
	}

	public void onClick(View v) {
		UserReportInfosDetail.getSendReviewLayout(detail).setVisibility(View.GONE);
		String replyText = UserReportInfosDetail.getReviewEdit(detail).getText().toString().trim();
		UserReportInfosDetail.setReplyContent(detail, UserReportInfosDetail.getReviewEdit(detail).getText().toString().trim());
		// For blank input the content is still saved above, but nothing is sent and the input is
		// left as it is.
		if(replyText.replace(" ", "").length() > 0) {
			UserReportInfosDetail.submitReview(detail, UserReportInfosDetail.getReplyContent(detail));
			UserReportInfosDetail.getReviewEdit(detail).setText("");
		}
	}
}
