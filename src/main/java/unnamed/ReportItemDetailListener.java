/*
 * Click handler for one row of the report list that opens ReportRecordDetailActivity with that
 * row's display item as the extra "data", started for a result with request code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ReportRecordDetailActivity;
import com.android.orderlier0.ui.ReportRecordListActivity;

import java.io.Serializable;

public final class ReportItemDetailListener implements View.OnClickListener {
	final ReportRecordListActivity.RecordListAdapter activityRef;
	private final int position;

	public ReportItemDetailListener(ReportRecordListActivity.RecordListAdapter activityRef, int position) {
		this.activityRef = activityRef;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(ReportRecordListActivity.RecordListAdapter.getActivity(this.activityRef), ReportRecordDetailActivity.class);
		// position indexes the display items, not the raw records; the item must be Serializable
		// or the cast throws.
		intent.putExtra("data", (Serializable) ReportRecordListActivity.getDisplayItems(ReportRecordListActivity.RecordListAdapter.getActivity(this.activityRef)).get(this.position));
		ReportRecordListActivity.RecordListAdapter.getActivity(this.activityRef).startActivityForResult(intent, 1);
	}
}
