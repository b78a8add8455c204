/*
 * Item click listener for an AdapterView on the customer report record list screen. onItemClick
 * has an empty body, so a tapped row triggers nothing here.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

public final class ItemClickListener4 implements AdapterView.OnItemClickListener {
    final Statistic_CustomerReportRecordListActivity activity;

    public ItemClickListener4(Statistic_CustomerReportRecordListActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
