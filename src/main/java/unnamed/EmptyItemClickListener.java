/*
 * Takes item clicks on the company record list and ignores them.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.ReportCompanyRecordActivity;

public final class EmptyItemClickListener implements AdapterView.OnItemClickListener {
	final ReportCompanyRecordActivity activity;

	public EmptyItemClickListener(ReportCompanyRecordActivity activity) {
		this.activity = activity;
	}

	/**
	 * The body is empty, so selecting an item changes no state.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
