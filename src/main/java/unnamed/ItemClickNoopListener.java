/*
 * Item click listener for the record list. Its onItemClick body is empty, so a row tap reported
 * through this listener changes no state.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;

public final class ItemClickNoopListener implements
		AdapterView.OnItemClickListener {
	final Statistic_CustomerReportRecordActivity activity;

	public ItemClickNoopListener(
			Statistic_CustomerReportRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}
}
