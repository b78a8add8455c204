/*
 * Close button handler for the web display screen: it clears the screen's web cache first and then
 * finishes the activity.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.DisplayWebActivity;

public final class DisplayWebCloseClickListener implements View.OnClickListener {

	public DisplayWebCloseClickListener(DisplayWebActivity activity) {
		this.activity = activity;
	}

	final DisplayWebActivity activity;
	
	@Override
	public final void onClick(View v) {
		activity.clearWebCache();
		activity.finish();
	}

}
