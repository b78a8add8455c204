/*
 * Closes the map activity when the back button is tapped, with no other step taken first.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.SignAddrOnMapActivity;

/**
 * 事件监听类：返回按钮
 * 
 */
public final class SignAddrBackListener implements View.OnClickListener {
	final SignAddrOnMapActivity activity;

	public SignAddrBackListener(SignAddrOnMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
        activity.finish();
	}

}
