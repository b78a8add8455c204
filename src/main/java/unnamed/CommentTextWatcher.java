/*
 * Keeps the send button's background in step with the comment box: blue when there is text and
 * gray when there is none.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportRecordDetailActivity;

public final class CommentTextWatcher implements TextWatcher {
    final ReportRecordDetailActivity activity;

    public CommentTextWatcher(ReportRecordDetailActivity activity) {

        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only space characters are stripped before the check, so "   " gives gray while " a"
        // gives blue; tabs or line breaks alone still count as text.
        if (s.toString().replace(" ", "").length() > 0) {
            ReportRecordDetailActivity.getSendButton(activity)
                    .setBackgroundResource(R.drawable.new_btn_blue);
        }
        else {
            ReportRecordDetailActivity.getSendButton(activity)
                    .setBackgroundResource(R.drawable.btn_gray_new);
        }
    }
}
