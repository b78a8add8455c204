/*
 * Handles a tap that closes the input area: it hides the soft keyboard when it is shown, hides the
 * face chooser, and then shows the photo chooser in their place.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.orderlier0.ui.WeiboDetailActivity;

public final class CloseInputPanelClickListener implements View.OnClickListener {

	final WeiboDetailActivity activity;

	public CloseInputPanelClickListener(WeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// toggleSoftInput would open the keyboard if it were hidden, so it is called only when
		// KeyboardStateListener2 has set the flag to say the keyboard is shown.
		if (WeiboDetailActivity.isReady(activity)) {
			final InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		WeiboDetailActivity.getFaceChoose(activity).setVisibility(View.GONE);
		WeiboDetailActivity.showPhotoChoose(activity);
	}

}
