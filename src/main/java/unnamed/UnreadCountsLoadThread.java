/*
 * On a background thread, sends the unread-counts SQL key with the user and company ids through
 * the service's loadData call. It posts the returned PubData to the fragment's handler as message
 * code 4, which separates this reply from the other loads' messages.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ReportInfoFragment;

import java.util.HashMap;
import java.util.Map;

public final class UnreadCountsLoadThread extends Thread {

    final ReportInfoFragment fragment;

    public UnreadCountsLoadThread(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Map<String, Object> item_value = new HashMap<String, Object>();
        item_value.put("empId", ReportInfoFragment.getUserId(fragment));
        item_value.put("compId", ReportInfoFragment.getCompId(fragment));
        item_value.put("sqlType", "sql");
        item_value.put("sqlKey", "sql_getreview_unreadcounts_client");
        String sendcontent = JsonTool.maptojson(item_value);
        item_value.clear();
        PubCommonServiceImpl tmp = new PubCommonServiceImpl();
        PubData returned_result = tmp.loadData(sendcontent);

        // obtainMessage takes a pooled Message bound to this handler, and sendMessage queues it
        // for the handler's thread, so the result is processed there and not on this worker
        // thread.
        Message msg = ReportInfoFragment.getHandler(fragment).obtainMessage();
        msg.obj = returned_result;
        msg.what = 4;
        ReportInfoFragment.getHandler(fragment).sendMessage(msg);
    }

}
