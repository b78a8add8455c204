/*
 * Worker thread that reads the active id, prize name, user id and company id from a
 * GuaGuaLeActivity. It sends them as a JSON stored-procedure request through
 * PubCommonServiceImpl.loadData and posts the PubData reply to the activity's handler.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.GuaGuaLeActivity;

import java.util.HashMap;
import java.util.Map;

public final class ActiveLogUploader extends Thread {
    final GuaGuaLeActivity activity;

    public ActiveLogUploader(GuaGuaLeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map<String, Object> map = new HashMap<>();
        map.put("activeId", GuaGuaLeActivity.getActiveId(activity));
        // The value from getPrizeName goes out under the key prizeId, not under a prize-name key.
        map.put("prizeId", GuaGuaLeActivity.getPrizeName(activity));
        map.put("empId", GuaGuaLeActivity.getUserId(activity));
        map.put("compId", GuaGuaLeActivity.getCompId(activity));
        map.put("sqlType", "proc");
        map.put("sqlKey", "proc_upload_guaguale_active_log_client");
        String json = JsonTool.maptojson(map);
        PubData localPubData = new PubCommonServiceImpl().loadData(json);
        Message localMessage = activity.handler.obtainMessage();
        localMessage.obj = localPubData;
        // arg1 = 1 tags this reply. PrizeInfoLoader uses 0 and RankInfoLoader uses 2 on the same
        // handler, so the handler can tell the three replies apart.
        localMessage.arg1 = 1;
        activity.handler.sendMessage(localMessage);
    }
}
