/*
 * Sends the report's title and content, with company and employee ids from the activity, as one
 * JSON request off the main thread. It then passes the returned id array to the activity's handler
 * as message 0.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ReportDraftActivity;

import java.util.HashMap;
import java.util.Map;

public final class ReportInfoUploadThread extends Thread {

    final ReportDraftActivity activity;
    private final String title;
    private final String content;

    public ReportInfoUploadThread(ReportDraftActivity activity, String title, String content) {
        super();
        this.activity = activity;
        this.title = title;
        this.content = content;
    }

    @Override
    public final void run() {
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("qcompanyId", ReportDraftActivity.getCompId(activity));
        infoMap.put("infotitle", title);
        infoMap.put("qcontent", content);
        infoMap.put("qemployeeId", ReportDraftActivity.getUserId(activity));
        infoMap.put("sqlType", "proc");
        infoMap.put("sqlKey", "sql_wqsa_report_info_client");
        String jsonString = JsonTool.maptojson(infoMap);
        // The map is only needed to build the JSON string, so it is emptied once serialized.
        infoMap.clear();
        String[] ids = new PubCommonServiceImpl().reportInfo(jsonString);
        Message message = ReportDraftActivity.getHandler(activity).obtainMessage();
        // ReportDraftHandler reads ids[0]: 001 means failure, and anything else is the new info
        // id.
        message.obj = ids;
        message.what = 0;
        ReportDraftActivity.getHandler(activity).sendMessage(message);
    }
}
