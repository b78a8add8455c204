/*
 * Tracks whether the soft keyboard is shown and stores that in the activity's ready flag, which
 * the click listeners read before toggling the keyboard. It also hides the face chooser when the
 * keyboard appears, so the two are not shown at once.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.KeyboardListenRelativeLayout;
import com.android.orderlier0.ui.WeiboDetailActivity;

public final class KeyboardStateListener2 implements KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener {

	final WeiboDetailActivity activity;
	
	public KeyboardStateListener2(WeiboDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onKeyboardStateChanged(int state) {
		// Any state other than hide or show leaves the flag unchanged.
		switch (state) {
		case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
			// 隐藏状态
			WeiboDetailActivity.setReady(activity, Boolean.valueOf(false));
			break;
		case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
			// 显示状态
			WeiboDetailActivity.setReady(activity, Boolean.valueOf(true));
			if (WeiboDetailActivity.getFaceChoose(activity).getVisibility() == View.VISIBLE) {
				WeiboDetailActivity.getFaceChoose(activity).setVisibility(View.GONE);
			}
			break;
		}
	}

}
