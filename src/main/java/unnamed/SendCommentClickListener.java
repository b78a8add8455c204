/*
 * Hides the input panel and saves the typed comment, then sends a review only if the comment has
 * non-space text, clearing the box afterwards.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportRecordDetailActivity;

/**
 * 发送评论
 *
 */
public final class SendCommentClickListener implements View.OnClickListener {
    final ReportRecordDetailActivity activity;

    public SendCommentClickListener(ReportRecordDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ReportRecordDetailActivity.getInputPanel(activity).setVisibility(
                View.GONE);
        // saveComment runs on every tap, empty text included; sendReview is passed
        // getReviewContent rather than this local comment string.
        String comment = ReportRecordDetailActivity.getCommentEdit(activity)
                .getText().toString().trim();

        // 保存评论
        ReportRecordDetailActivity.saveComment(activity,
                ReportRecordDetailActivity.getCommentEdit(activity).getText()
                        .toString().trim());
        if (comment.replace(" ", "").length() > 0) {
            // 发送评论
            ReportRecordDetailActivity.sendReview(activity,
                    ReportRecordDetailActivity.getReviewContent(activity));
            ReportRecordDetailActivity.getCommentEdit(activity).setText("");
        }
    }
}
