/*
 * Opens the search dialog when this button is clicked, so the user can choose a new query.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportCompanyRecordActivity;

public final class RefreshClickListener2 implements View.OnClickListener {
	final ReportCompanyRecordActivity activity;

	public RefreshClickListener2(ReportCompanyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// The dialog's confirm button then resets paging and reloads the list from page 1.
		ReportCompanyRecordActivity.showSearchDialog(activity);
	}
}
