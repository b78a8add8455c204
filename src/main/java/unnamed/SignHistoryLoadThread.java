/*
 * Loads one page of sign history for the current user and company on a background thread. The
 * results are filtered by direction, sign types and a start and end time. The request is a JSON
 * map that names a SQL query, with paging spliced onto the end as text. The PubDataList is then
 * posted to the page's handler with arg1 1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.SignHistoryActivity;

import java.util.HashMap;
import java.util.Map;

public final class SignHistoryLoadThread extends Thread {
    final SignHistoryActivity activity;
    /**
     * These filters are fixed at construction, so every run sends the same values. The page
     * number, in contrast, is read from the activity each time.
     */
    private final String direction;
    private final String endTime;
    private final String signTypes;
    private final String startTime;

    public SignHistoryLoadThread(SignHistoryActivity signHistoryActivity, String direction, String signTypes, String startTime, String endTime) {
        activity = signHistoryActivity;
        this.direction = direction;
        this.signTypes = signTypes;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public final void run() {
        Map map = new HashMap();
        map.put("empId", SignHistoryActivity.getUserId(activity));
        map.put("compId", SignHistoryActivity.getCompId(activity));
        map.put("direction", direction);
        map.put("signtypes", signTypes);
        map.put("starttime", startTime);
        map.put("endtime", endTime);
        map.put("sqlType", "sql");
        map.put("sqlKey", "sql_getsign_history_client_V4");
        String json = JsonTool.maptojson(map);
        // 去掉末尾的 "}" 后追加分页参数
        json = (new StringBuilder(String.valueOf(json.substring(0, json.length() - 1)))).append(",\"page\":{\"currentPage\":\"").append(SignHistoryActivity.getLeftPage(activity)).append("\",").append("\"pageRecordCount\":\"").append("10").append("\"}").append("}").toString();
        System.out.println((new StringBuilder("xml=")).append(json).toString());
        PubCommonServiceImpl service = new PubCommonServiceImpl();
        PubDataList dataList = service.loadDataList(json);
        // The message comes from the handler's pool and is delivered on the handler's thread,
        // where arg1 1 selects the history result.
        Message message = SignHistoryActivity.getHandler(activity).obtainMessage();
        message.arg1 = 1;
        message.obj = dataList;
        SignHistoryActivity.getHandler(activity).sendMessage(message);
    }
}
