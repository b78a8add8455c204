/*
 * Hides the soft keyboard only when the activity's keyboard flag says it is up, hides the face
 * panel, then calls showPhotoChooser, so the photo choices are offered with nothing else covering
 * the input area.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.orderlier0.ui.WeiboShareActivity;

public final class CloseInputPanelClickListener2 implements View.OnClickListener {
	final WeiboShareActivity activity;
	
	public CloseInputPanelClickListener2(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
		// toggleSoftInput flips the keyboard state, so it is called only while the flag kept by
		// KeyboardStateListener3 is true; otherwise it would open the keyboard.
		if(WeiboShareActivity.isEnabled(activity) ){
			InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		}
		WeiboShareActivity.getFaceView(activity).setVisibility(View.GONE);
		WeiboShareActivity.showPhotoChooser(activity);
    }
}
