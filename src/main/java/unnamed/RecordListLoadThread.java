/*
 * Fetches one page of customer report records off the main thread and hands the result to the
 * record list activity's handler. The condition is the JSON request text. flag is passed through
 * as msg.arg1 with what 0, where RecordListHandler2 uses 0 to replace the list and any other value
 * to append.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordListActivity;

public final class RecordListLoadThread extends Thread {
    private final String condition;
    private final int flag;
    final Statistic_CustomerReportRecordListActivity activity;

    public RecordListLoadThread(Statistic_CustomerReportRecordListActivity activity, String condition, int flag) {
        this.activity = activity;
        this.condition = condition;
        this.flag = flag;
    }

    public final void run() {
        PubCommonServiceImpl pcs = new PubCommonServiceImpl();

        PubDataList dataList = pcs.loadDataList(condition);

        Message msg = Statistic_CustomerReportRecordListActivity.getHandler(activity).obtainMessage();
        msg.obj = dataList;
        msg.what = 0;
        msg.arg1 = flag;
        Statistic_CustomerReportRecordListActivity.getHandler(activity).sendMessage(msg);
        // The progress dialog is dismissed only after the message is queued, whether or not the
        // load returned data.
        Statistic_CustomerReportRecordListActivity.getProgressDialog(activity).dismiss();
    }
}
