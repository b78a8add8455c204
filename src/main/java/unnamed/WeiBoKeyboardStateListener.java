/*
 * Keeps the activity's keyboard flag in step with the layout's keyboard callbacks. When the
 * keyboard is shown, the flag is set to true and the face panel is hidden, so the two are not open
 * together. When the keyboard is hidden, the flag is set to false. Other listeners read this flag
 * to decide whether calling toggleSoftInput would close the keyboard.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.KeyboardListenRelativeLayout;
import com.android.orderlier0.ui.WeiBoTranslateActivity;

public final class WeiBoKeyboardStateListener implements
		KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener {
	final WeiBoTranslateActivity activity;

	public WeiBoKeyboardStateListener(WeiBoTranslateActivity weiBoTranslateActivity) {
		super();
		this.activity = weiBoTranslateActivity;
	}

	public final void onKeyboardStateChanged(int state) {
		switch (state) {
			case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
				// 软键盘弹出
				WeiBoTranslateActivity.setEnabled(activity, true);
				WeiBoTranslateActivity.getFaceChooseView(
						activity).setVisibility(View.GONE);
				break;
			case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
				// 软键盘隐藏
				WeiBoTranslateActivity.setEnabled(activity, false);
				break;
			default:
				break;
		}
	}
}
