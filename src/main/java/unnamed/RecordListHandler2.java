/*
 * Applies the result of a record list load on the handler's thread. For what 0, msg.obj carries
 * the PubDataList and msg.arg1 the flag from RecordListLoadThread. A null result or a code other
 * than "00" empties and hides the list. Otherwise the page count updates the paging state, and the
 * records either replace the list or are appended to it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

public final class RecordListHandler2 extends Handler {
    final Statistic_CustomerReportRecordListActivity activity;

    public RecordListHandler2(Statistic_CustomerReportRecordListActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                PubDataList dataList = (PubDataList) msg.obj;
                int resultFlag = msg.arg1;

                if ((dataList == null) || (!"00".equals(dataList.getCode()))) {
                    // Records are cleared only when an adapter already exists, so a failed first
                    // load leaves them untouched.
                    if (Statistic_CustomerReportRecordListActivity.getAdapter(activity) != null) {
                        Statistic_CustomerReportRecordListActivity.getRecords(activity).clear();
                        Statistic_CustomerReportRecordListActivity.getAdapter(activity).notifyDataSetChanged();
                    }
                    Statistic_CustomerReportRecordListActivity.getListView(activity).setPullLoadEnable(false);
                    Statistic_CustomerReportRecordListActivity.getListView(activity).setVisibility(View.GONE);
                    Toast toast = Toast.makeText(activity, "未获取到记录列表！", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                if (dataList.getPage() != null) {
                    // startPage takes the total page count reported in the result, and a
                    // non-numeric value throws NumberFormatException.
                    activity.startPage = Integer.parseInt(dataList.getPage().getPageCount());
                }

                // Example: a page count of 3 keeps pull-loading on at current page 1 or 2 and
                // turns it off at page 3.
                if (activity.startPage <= activity.currentPage)
                    Statistic_CustomerReportRecordListActivity.getListView(activity).setPullLoadEnable(false);
                else {
                    Statistic_CustomerReportRecordListActivity.getListView(activity).setPullLoadEnable(true);
                }
                // Flag 0 replaces the records and builds a new adapter. Any other flag appends and
                // refreshes the existing adapter, which must already have been created.
                if (resultFlag == 0) {
                    Statistic_CustomerReportRecordListActivity.setRecords(activity, dataList.getData());
                    activity.buildDisplayList();
                    activity.initAdapter();
                } else {
                    Statistic_CustomerReportRecordListActivity.getRecords(activity).addAll(dataList.getData());
                    activity.buildDisplayList();
                    Statistic_CustomerReportRecordListActivity.getAdapter(activity).notifyDataSetChanged();
                }
        }
    }
}
