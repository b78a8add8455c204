/*
 * Runs the query from the record list search dialog when its confirm button is clicked. It refuses
 * a start time later than the end time. Otherwise it resets paging to page 1, empties the
 * displayed list, and takes the search key from the dialog's edit field. It then fills in default
 * bounds for dates left unpicked, loads the first page and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

public final class QueryConfirmClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final Statistic_CustomerReportRecordListActivity activity;

    public QueryConfirmClickListener(Statistic_CustomerReportRecordListActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        // A click for which AppUtils.isFastClick returns true does nothing at all.
        if (!AppUtils.isFastClick())
            if (Statistic_CustomerReportRecordListActivity.getStartTime(activity).compareTo(Statistic_CustomerReportRecordListActivity.getEndTime(activity)) > 0) {
                // The times are compared as strings, which follows time order only while both
                // share the same fixed-width year-month-day layout. On this error the dialog stays
                // open.
                Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // Page 1 and an emptied list make this a fresh query rather than an append, and
                // the adapter is notified so the old rows disappear at once.
                activity.currentPage = 1;

                if (Statistic_CustomerReportRecordListActivity.getDisplayList(activity) != null) {
                    Statistic_CustomerReportRecordListActivity.getDisplayList(activity).clear();
                }

                if (Statistic_CustomerReportRecordListActivity.getAdapter(activity) != null) {
                    Statistic_CustomerReportRecordListActivity.getAdapter(activity).notifyDataSetChanged();
                }

                if (Statistic_CustomerReportRecordListActivity.getSearchKeyEdit(activity).getText().toString().trim().length() > 0) {
                    // A key made only of whitespace counts as none, but a non-blank key is stored
                    // untrimmed.
                    Statistic_CustomerReportRecordListActivity.setInKey(activity, Statistic_CustomerReportRecordListActivity.getSearchKeyEdit(activity).getText().toString());
                } else {
                    Statistic_CustomerReportRecordListActivity.setInKey(activity, "");
                }

                // Pull-loading is switched back on, because reaching a last page earlier may have
                // turned it off.
                Statistic_CustomerReportRecordListActivity.getListView(activity).setPullLoadEnable(true);
                // A date left at its placeholder in this dialog means no bound and takes the default; a
                // picked date stays, so the later pages keep the range.
                if ("请选择开始时间".equals(Statistic_CustomerReportRecordListActivity.getStartDateView(activity).getText().toString()))
                    Statistic_CustomerReportRecordListActivity.setStartTime(activity, "20110101");
                if ("请选择结束时间".equals(Statistic_CustomerReportRecordListActivity.getEndDateView(activity).getText().toString()))
                    Statistic_CustomerReportRecordListActivity.setEndTime(activity, "20990101");
                // loadPage runs after the defaults are filled in, so the request carries both
                // bounds. The dialog is cancelled last.
                activity.loadPage(activity.currentPage);
                dialog.cancel();
            }
    }
}
