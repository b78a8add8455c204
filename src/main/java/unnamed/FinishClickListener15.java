/*
 * Finishes ContactInfoActivity when clicked, closing the detail screen and returning to the
 * previous screen in the back stack.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ContactInfoActivity;

public final class FinishClickListener15 implements View.OnClickListener {
    final ContactInfoActivity activity;

	public FinishClickListener15(ContactInfoActivity infoActivity) {
		activity  = infoActivity;
	}

	public final void onClick(View view) {
		activity.finish();
	}
}
