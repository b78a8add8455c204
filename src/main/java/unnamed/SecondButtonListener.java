/*
 * Each click on the attached view opens or closes the welcome screen's right menu.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WelcomeActivity;

public final class SecondButtonListener implements View.OnClickListener {
	final WelcomeActivity activity;
	public SecondButtonListener(final WelcomeActivity activity){
		this.activity=activity;
	}
	@Override
	public final void onClick(View view) {
		activity.toggleRightMenu();
		
	}
}
