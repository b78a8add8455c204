/*
 * Worker thread that sends the active id and employee id of a GuagualeHistoryActivity as a JSON
 * stored-procedure request through PubCommonServiceImpl.loadData. It passes the PubData reply to
 * that activity's handler.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.GuagualeHistoryActivity;

import java.util.HashMap;
import java.util.Map;

public final class WinnerLogLoader extends Thread {
    final GuagualeHistoryActivity activity;

    public WinnerLogLoader(GuagualeHistoryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        Map<String, Object> map = new HashMap<>();
        map.put("activeId", GuagualeHistoryActivity.getActiveId(activity));
        map.put("empId", GuagualeHistoryActivity.getEmpId(activity));
        map.put("sqlType", "proc");
        map.put("sqlKey", "proc_guaguale_winnerlog_client");
        String json = JsonTool.maptojson(map);
        PubData localPubData = new PubCommonServiceImpl().loadData(json);
        Message localMessage = activity.handler.obtainMessage();
        localMessage.obj = localPubData;
        // arg1 = 0 is the only case WinnerHistoryHandler processes.
        localMessage.arg1 = 0;
        activity.handler.sendMessage(localMessage);
    }
}
