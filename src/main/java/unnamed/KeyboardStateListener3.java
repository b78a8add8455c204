/*
 * Keeps the activity's keyboard flag in step with the layout's keyboard callbacks; the click
 * listeners read this flag to decide whether the keyboard needs hiding.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.KeyboardListenRelativeLayout;
import com.android.orderlier0.ui.WeiboShareActivity;

public final class KeyboardStateListener3 implements
		KeyboardListenRelativeLayout.IOnKeyboardStateChangedListener {
	final WeiboShareActivity activity;
    public KeyboardStateListener3(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onKeyboardStateChanged(int state) {
		switch (state) {
		case KeyboardListenRelativeLayout.KEYBOARD_STATE_SHOW:
			WeiboShareActivity.setEnabled(activity,true);
			// Showing the keyboard hides the face panel, so the panel and the keyboard are not
			// left open together.
			if(WeiboShareActivity.getFaceView(activity).getVisibility() == View.VISIBLE)
				WeiboShareActivity.getFaceView(activity).setVisibility(View.GONE);
			break;
		case KeyboardListenRelativeLayout.KEYBOARD_STATE_HIDE:
			// Any state other than show or hide leaves the flag unchanged.
			WeiboShareActivity.setEnabled(activity,false);
			break;
		}
    } 	
}
