/*
 * Opens the contact picker from the forward page. It hides the soft keyboard when the activity's
 * keyboard flag says it is up, hides the face panel, and starts WeiboContactActivy for a result,
 * passing the currently mentioned users under "name".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.orderlier0.ui.WeiBoTranslateActivity;
import com.android.orderlier0.ui.WeiboContactActivy;

import java.util.ArrayList;
import java.util.Map;

/**
 * 微博选择通讯录好友
 */
public final class WeiBoContactPickListener implements View.OnClickListener {
	final WeiBoTranslateActivity activity;

	public WeiBoContactPickListener(WeiBoTranslateActivity weiBoTranslateActivity) {
		super();
		this.activity = weiBoTranslateActivity;
	}

	public final void onClick(View v) {
		if (WeiBoTranslateActivity.isEnabled(activity))
		{
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(
							Context.INPUT_METHOD_SERVICE);
			// toggleSoftInput flips the keyboard state, so it is only called while the flag says
			// the keyboard is shown; calling it otherwise would open the keyboard.
			imm.toggleSoftInput(0,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		WeiBoTranslateActivity.getFaceChooseView(activity).setVisibility(View.GONE);

		Intent intent = new Intent(activity,
				WeiboContactActivy.class);
		intent.putExtra("name", (ArrayList<Map<String, String>>) WeiBoTranslateActivity.getMentionedUsers(activity));
		// Request code 33 is the value the activity must match when the picked contacts come back.
		activity.startActivityForResult(intent, 33);

	}
}
