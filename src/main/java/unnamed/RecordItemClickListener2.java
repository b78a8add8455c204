/*
 * Opens the detail screen for one row of the customer report record list when that row is clicked.
 * It passes the row's record as the "data" extra and uses request code 1.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

import java.io.Serializable;

public final class RecordItemClickListener2 implements View.OnClickListener {
    /**
     * Fixed when the listener is built, but looked up in the activity's display list only at click
     * time, so it must still be a valid index then.
     */
    private final int position;
    final Statistic_CustomerReportRecordListActivity.RecordListAdapter adapter;

    public RecordItemClickListener2(Statistic_CustomerReportRecordListActivity.RecordListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(Statistic_CustomerReportRecordListActivity.RecordListAdapter.getActivity(adapter), Statistic_CustomerReportRecordDetailActivity.class);
        // The record is cast to Serializable for the extra, and an element that does not implement
        // it throws ClassCastException.
        intent.putExtra("data", (Serializable) Statistic_CustomerReportRecordListActivity.getDisplayList(Statistic_CustomerReportRecordListActivity.RecordListAdapter.getActivity(adapter)).get(position));
        Statistic_CustomerReportRecordListActivity.RecordListAdapter.getActivity(adapter).startActivityForResult(intent, 1);
    }
}
