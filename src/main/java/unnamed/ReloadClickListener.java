/*
 * Opens the search dialog when this view is clicked, which is also how the list gets reloaded.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportCompanyRecordActivity;

public final class ReloadClickListener implements View.OnClickListener {
	final ReportCompanyRecordActivity activity;

	public ReloadClickListener(ReportCompanyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		ReportCompanyRecordActivity.showSearchDialog(activity);
	}
}
