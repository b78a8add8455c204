/*
 * Each click on the attached view opens or closes the welcome screen's left menu.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WelcomeActivity;

public final class FirstButtonListener implements View.OnClickListener {
	final WelcomeActivity activity;
	public FirstButtonListener(final WelcomeActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View view) {
		activity.toggleLeftMenu();
	}
}
