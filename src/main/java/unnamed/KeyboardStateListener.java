/*
 * Follows the soft keyboard through KeyboardListenRelativeLayout and copies its state into the
 * activity's reply-enabled flag: true when the keyboard shows and false when it hides.
 */
package unnamed;

import com.android.orderlier.view.KeyboardListenRelativeLayout;
import com.android.orderlier0.ui.WeiboCommentActivity;

public final class KeyboardStateListener implements KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener {
  final WeiboCommentActivity activity;
  
  public KeyboardStateListener(WeiboCommentActivity weiboCommentActivity) {
    activity = weiboCommentActivity;
  }

  public final void onKeyboardStateChanged(int state) {
    // Any state other than show or hide leaves the flag as it was.
    switch (state) {
    case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
      WeiboCommentActivity.setReplyEnabled(activity, Boolean.valueOf(true));
      break;
    case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
      WeiboCommentActivity.setReplyEnabled(activity, Boolean.valueOf(false));
      break;
    }
  }
}
