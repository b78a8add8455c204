/*
 * Fetches the attachment list for one event on a worker thread and hands the resulting PubDataList
 * to the detail activity's handler as message 10. The request is a map holding the event id plus a
 * query type and key, serialized to JSON before the service call.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ReportRecordDetailActivity;

import java.util.HashMap;
import java.util.Map;

public final class AttachmentListThread extends Thread {
    final ReportRecordDetailActivity activity;
    private final String eventId;

    public AttachmentListThread(ReportRecordDetailActivity activity,
            String eventId) {

        super();
        this.activity = activity;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("eventId", eventId);
        map.put("sqlType", "sql");
        map.put("sqlKey", "sql_wqsa_attachment_list_client");

        String result = JsonTool.maptojson(map);
        // The map is only read during serialization, so clearing it here does not change the
        // request string already built.
        map.clear();

        PubCommonServiceImpl service = new PubCommonServiceImpl();
        PubDataList dslist = service.loadDataList(result);
        Message msg = ReportRecordDetailActivity.getHandler(activity)
                .obtainMessage();
        msg.obj = dslist;
        msg.what = 10;
        ReportRecordDetailActivity.getHandler(activity).sendMessage(msg);
    }
}
