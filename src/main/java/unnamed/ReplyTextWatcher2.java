/*
 * Watches the review input on the detail screen and recolours the send button: blue when the text
 * holds anything besides spaces, gray otherwise. Only onTextChanged acts; the other two callbacks
 * are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

public final class ReplyTextWatcher2 implements TextWatcher {
	final Statistic_CustomerReportRecordDetailActivity activity;

	public ReplyTextWatcher2(
			Statistic_CustomerReportRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Only plain spaces are stripped. Text of two spaces gives gray, but a lone tab or newline
		// counts as content and gives blue.
		String result = s.toString().replace(" ", "");
		if (result.length() > 0)
			Statistic_CustomerReportRecordDetailActivity.getSendReviewButton(
					this.activity).setBackgroundResource(
					R.drawable.new_btn_blue);
		else
			Statistic_CustomerReportRecordDetailActivity.getSendReviewButton(
					this.activity).setBackgroundResource(R.drawable.btn_gray_new);
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
