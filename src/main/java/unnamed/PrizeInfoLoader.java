/*
 * Worker thread that sends the active id and user id from a GuaGuaLeActivity as a JSON
 * stored-procedure request through PubCommonServiceImpl.loadData. It passes the PubData reply to
 * the activity's handler.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.GuaGuaLeActivity;

import java.util.HashMap;
import java.util.Map;

public final class PrizeInfoLoader extends Thread {
    final GuaGuaLeActivity activity;

    public PrizeInfoLoader(GuaGuaLeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map<String, Object> map = new HashMap<>();
        map.put("activeId", GuaGuaLeActivity.getActiveId(activity));
        map.put("empId", GuaGuaLeActivity.getUserId(activity));
        map.put("sqlType", "proc");
        map.put("sqlKey", "proc_guaguale_client");
        String json = JsonTool.maptojson(map);
        PubData data = new PubCommonServiceImpl().loadData(json);
        Message localMessage = activity.handler.obtainMessage();
        localMessage.obj = data;
        // arg1 = 0 marks this reply as distinct from the log upload (1) and rank (2) replies on
        // the same handler.
        localMessage.arg1 = 0;
        activity.handler.sendMessage(localMessage);
    }
}
