/*
 * Loads today's records for the current user and company on a background thread. The SQL key and
 * both ids are serialized to JSON and sent through the service's loadData call, and the returned
 * PubData is posted to the fragment's handler as message code 5.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ReportInfoFragment;

import java.util.HashMap;
import java.util.Map;

public final class TodayInfoLoadThread extends Thread {

    final ReportInfoFragment fragment;

    public TodayInfoLoadThread(ReportInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        Map<String, Object> item_value = new HashMap<String, Object>();
        // This query names its ids in_id and in_compId, while the unread-counts query uses empId
        // and compId, so keys must not be copied between the two requests.
        item_value.put("in_id", ReportInfoFragment.getUserId(fragment));
        item_value.put("in_compId", ReportInfoFragment.getCompId(fragment));
        item_value.put("sqlType", "sql");
        item_value.put("sqlKey", "sql_get_infos_today_client");
        String sendcontent = JsonTool.maptojson(item_value);
        item_value.clear();
        PubCommonServiceImpl tmp = new PubCommonServiceImpl();
        PubData returned_result = tmp.loadData(sendcontent);

        // The result, including a null one, goes to the handler unchecked.
        Message msg = ReportInfoFragment.getHandler(fragment).obtainMessage();
        msg.obj = returned_result;
        msg.what = 5;
        ReportInfoFragment.getHandler(fragment).sendMessage(msg);

    }

}
