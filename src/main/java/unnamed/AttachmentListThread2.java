/*
 * Fetches the attachment list for one event on a background thread. run() puts eventId and a query
 * key in a map, turns it into JSON with JsonTool, calls loadDataList, and posts the PubDataList to
 * the activity's report handler as message what 10. ReportHandler then builds Picture entries and
 * the galleries from it.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

import java.util.HashMap;
import java.util.Map;

public final class AttachmentListThread2 extends Thread {
    final Statistic_CustomerReportRecordDetailActivity activity;
    private final String eventId;

    public AttachmentListThread2(Statistic_CustomerReportRecordDetailActivity statistic_CustomerReportRecordDetailActivity, String str) {
        super();
        this.activity = statistic_CustomerReportRecordDetailActivity;
        this.eventId = str;
    }

    @Override
    public final void run() {
        Map hashMap = new HashMap();
        hashMap.put("eventId", this.eventId);
        hashMap.put("sqlType", "sql");
        hashMap.put("sqlKey", "sql_wqsa_attachment_list_client");
        String maptojson = JsonTool.maptojson(hashMap);
        // The JSON string already exists, so clearing the map does not change the request sent.
        hashMap.clear();
        PubDataList loadDataList = new PubCommonServiceImpl().loadDataList(maptojson);
        // The message comes from the same handler that sendMessage uses, so the result is handled
        // on that handler's thread and not on this one.
        Message obtainMessage = Statistic_CustomerReportRecordDetailActivity.getReportHandler(this.activity).obtainMessage();
        obtainMessage.obj = loadDataList;
        obtainMessage.what = 10;
        Statistic_CustomerReportRecordDetailActivity.getReportHandler(this.activity).sendMessage(obtainMessage);
    }
}
