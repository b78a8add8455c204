/*
 * Worker thread that requests rank information for a GuaGuaLeActivity. It sends the active id and
 * user id as a JSON stored-procedure request through PubCommonServiceImpl.loadData and forwards
 * the PubData result to the activity's handler.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.GuaGuaLeActivity;

import java.util.HashMap;
import java.util.Map;

public final class RankInfoLoader extends Thread {
    final GuaGuaLeActivity activity;

    public RankInfoLoader(GuaGuaLeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map<String, Object> map = new HashMap<>();
        map.put("activeId", GuaGuaLeActivity.getActiveId(activity));
        map.put("empId", GuaGuaLeActivity.getUserId(activity));
        map.put("sqlType", "proc");
        map.put("sqlKey", "proc_getguaguale_rank_info_client");
        String json = JsonTool.maptojson(map);
        PubData localPubData = new PubCommonServiceImpl().loadData(json);
        Message localMessage = activity.handler.obtainMessage();
        localMessage.obj = localPubData;
        // arg1 = 2 lets the shared handler tell this reply from the prize (0) and log upload (1)
        // replies.
        localMessage.arg1 = 2;
        activity.handler.sendMessage(localMessage);
    }
}
