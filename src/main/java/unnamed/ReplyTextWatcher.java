/*
 * Switches the send button between a blue and a gray background as the reply text changes; only
 * onTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ShareInfoActivity;

public final class ReplyTextWatcher implements TextWatcher {
	final ShareInfoActivity activity;

	public ReplyTextWatcher(final ShareInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(final Editable s) {
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
		// Only plain spaces are removed, so "  " leaves the button gray while " a" turns it blue;
		// tabs or line breaks still count as text.
		if (s.toString().replace(" ", "").length() > 0) {
			ShareInfoActivity.getSendButton(this.activity).setBackgroundResource(
					R.drawable.new_btn_blue);
		} else {
			ShareInfoActivity.getSendButton(this.activity).setBackgroundResource(
					R.drawable.btn_gray_new);
		}
	}
}
