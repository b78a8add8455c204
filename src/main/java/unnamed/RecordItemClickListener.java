/*
 * Opens the detail screen for one record when a row in the record list is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ReportCompanyRecordActivity;
import com.android.orderlier0.ui.ReportRecordDetailActivity;

import java.io.Serializable;

public final class RecordItemClickListener implements View.OnClickListener {
	final ReportCompanyRecordActivity.RecordListAdapter adapter;

	public RecordItemClickListener(final ReportCompanyRecordActivity.RecordListAdapter adapter, final int position) {
		this.adapter = adapter;
		// The position is fixed when the row's listener is created. The click reads whatever item
		// is at that index in the display list at click time.
		this.position = position;
	}

	private final int position;

	@Override
	public final void onClick(final View view) {
		Intent intent = new Intent(ReportCompanyRecordActivity.RecordListAdapter.getActivity(adapter), ReportRecordDetailActivity.class);
		// The item is cast to Serializable so it can be put into the intent. A row type that is
		// not Serializable would fail here with a ClassCastException.
		intent.putExtra("data", (Serializable) ReportCompanyRecordActivity.getDisplayList(ReportCompanyRecordActivity.RecordListAdapter.getActivity(adapter)).get(position));
		ReportCompanyRecordActivity.RecordListAdapter.getActivity(adapter).startActivityForResult(intent, 1);
	}
}
