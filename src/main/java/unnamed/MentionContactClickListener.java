/*
 * Opens the contact picker so users can be mentioned. It first hides the keyboard and the face
 * chooser, then passes the current mention list to the picker so earlier choices are kept. The
 * result comes back under request code 33.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.orderlier0.ui.WeiboContactActivy;
import com.android.orderlier0.ui.WeiboDetailActivity;

import java.util.ArrayList;
import java.util.Map;

public final class MentionContactClickListener implements View.OnClickListener {

	final WeiboDetailActivity activity;

	public MentionContactClickListener(WeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden only when it is known to be shown, because toggleSoftInput would
		// otherwise open it.
		if (WeiboDetailActivity.isReady(activity)) {
			final InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		WeiboDetailActivity.getFaceChoose(activity).setVisibility(View.GONE);
		Intent it = new Intent(activity, WeiboContactActivy.class);
		// The cast lets the list be sent as a Serializable extra; it needs getAtList to return an
		// ArrayList, or a ClassCastException is thrown.
		it.putExtra("name", (ArrayList<Map<String, String>>)WeiboDetailActivity.getAtList(activity));
		activity.startActivityForResult(it, 33);
	}

}
