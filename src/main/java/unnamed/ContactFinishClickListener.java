/*
 * Finishes the contact activity when clicked, without setting any result here.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboContactActivy;

public final class ContactFinishClickListener implements View.OnClickListener {
	final WeiboContactActivy activity;

	public ContactFinishClickListener(WeiboContactActivy activity) {
		this.activity=activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
