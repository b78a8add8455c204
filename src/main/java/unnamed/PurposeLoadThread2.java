/*
 * Fetches the company's sign purpose list on a background thread through the common data service.
 * It then posts the returned PubDataList to the sign history page's handler as a message with arg1
 * 0.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.SignHistoryActivity;

import java.util.HashMap;
import java.util.Map;

public final class PurposeLoadThread2 extends Thread {
    final SignHistoryActivity activity;

    public PurposeLoadThread2(SignHistoryActivity signHistoryActivity) {
        activity = signHistoryActivity;
    }

    public final void run() {
        Map map = new HashMap();
        map.put("compId", SignHistoryActivity.getCompId(activity));
        // sqlType "proc" and sqlKey select a stored procedure for the service to run. compId is
        // the only other entry in the request map.
        map.put("sqlType", "proc");
        map.put("sqlKey", "proc_getsignpurpose_client");
        String json = JsonTool.maptojson(map);
        PubCommonServiceImpl service = new PubCommonServiceImpl();
        PubDataList dataList = service.loadDataList(json);
        Message message = SignHistoryActivity.getHandler(activity).obtainMessage();
        message.arg1 = 0;
        message.obj = dataList;
        SignHistoryActivity.getHandler(activity).sendMessage(message);
    }
}
