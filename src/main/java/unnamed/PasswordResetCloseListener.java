/*
 * Closes the password reset screen by finishing its activity, with no result set and no request
 * sent.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.PassWordResetActivity;

public final class PasswordResetCloseListener implements View.OnClickListener {
	final PassWordResetActivity activity;
	
	public PasswordResetCloseListener(PassWordResetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
