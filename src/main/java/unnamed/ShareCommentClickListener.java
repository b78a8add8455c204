/*
 * Handles the reply send button: it hides the send layout, saves the trimmed review text as the
 * activity's draft and submits that draft only when it is non-empty, clearing the edit box
 * afterwards. The draft is overwritten even with empty text, and only all-whitespace input is
 * dropped.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ShareInfoActivity;

public final class ShareCommentClickListener implements View.OnClickListener {

	final ShareInfoActivity activity;

	public ShareCommentClickListener(ShareInfoActivity activity) {
		this.activity = activity;

	};

	@Override
	public void onClick(View v) {
		ShareInfoActivity.getSendLayout(activity).setVisibility(View.GONE);
		String temp_str = ShareInfoActivity.getReviewEdit(activity).getText().toString().trim();
		ShareInfoActivity.setDraftText(activity, ShareInfoActivity.getReviewEdit(activity).getText().toString().trim());
		if (temp_str.replace(" ", "").length() > 0) {
			ShareInfoActivity.submitReply(activity, ShareInfoActivity.getDraftText(activity));
			ShareInfoActivity.getReviewEdit(activity).setText("");
		}
	}

};
