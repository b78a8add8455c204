/*
 * Sends a typed reply from the info report detail screen when clicked. It hides the send-review
 * layout and stores the trimmed text as the reply content. The text is uploaded only if a
 * non-space character remains, and the edit field is cleared afterwards.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

public final class SearchClickListener9 implements View.OnClickListener {
    final Statistic_Info_Report_Detail_Activity activity;

    public SearchClickListener9(Statistic_Info_Report_Detail_Activity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        // The layout is hidden even when nothing is uploaded, and the reply content is stored even
        // when it is empty.
        Statistic_Info_Report_Detail_Activity.getSendReviewLayout(activity).setVisibility(View.GONE);

        String inputStr = Statistic_Info_Report_Detail_Activity.getReplayEdit(activity).getText().toString().trim();

        Statistic_Info_Report_Detail_Activity.setReplyContent(activity, Statistic_Info_Report_Detail_Activity.getReplayEdit(activity).getText().toString().trim());

        if (inputStr.replace(" ", "").length() > 0) {
            Statistic_Info_Report_Detail_Activity.uploadReview(activity, Statistic_Info_Report_Detail_Activity.getReplyContent(activity));
            Statistic_Info_Report_Detail_Activity.getReplayEdit(activity).setText("");
        }
    }
}
