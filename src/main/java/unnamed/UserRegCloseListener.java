/*
 * Close button listener that finishes the registration activity it was constructed with.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.UserRegActivity;

public final class UserRegCloseListener implements View.OnClickListener {
	final UserRegActivity activity;
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
	public UserRegCloseListener(UserRegActivity orgRegActivity) {
		super();
		this.activity = orgRegActivity;
	}
}
