/*
 * Toggles the face panel. When the panel is hidden, the keyboard is hidden first if the flag says
 * it is up, then the panel is shown. When the panel is visible it is simply hidden, and the
 * keyboard is left as it is.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.android.orderlier0.ui.WeiboShareActivity;

public final class TogglePanelClickListener2 implements View.OnClickListener {
	final WeiboShareActivity activity;
    public TogglePanelClickListener2(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onClick(View v) {
		if(WeiboShareActivity.getFaceView(activity).getVisibility() == View.GONE){
			if(WeiboShareActivity.isEnabled(activity) ){
				// toggleSoftInput flips the keyboard state, so it is called only when the flag is
				// true; otherwise it would open the keyboard under the panel.
				InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			WeiboShareActivity.getFaceView(activity).setVisibility(View.VISIBLE);
		}else{
			WeiboShareActivity.getFaceView(activity).setVisibility(View.GONE);
		}
    }
}
