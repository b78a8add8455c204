/*
 * Loads schedule purpose data for one user, company and day through the
 * proc_schedule_purpose_info_client_new2 procedure on a background thread, and posts the PubData
 * to SignInFragment's handler. The reply is tagged by arg1 = 1 rather than what, matching
 * AttendanceCheckThread's arg1 = 2 on the same handler.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class PurposeLoadThread extends Thread
{

    @Override
    public final void run()
    {
        Map map = new HashMap();
        map.put("userId", userId);
        map.put("compId", compId);
        map.put("currday", currDay);
        map.put("sqlType", "proc");
        map.put("sqlKey", "proc_schedule_purpose_info_client_new2");
        String json = JsonTool.maptojson(map);
        PubData pubdata = (new PubCommonServiceImpl()).loadData(json);
        Message message = owner.handler.obtainMessage();
        message.arg1 = 1;
        message.obj = pubdata;
        owner.handler.sendMessage(message);
    }

    private final String currDay;
    private final String compId;
    private final String userId;
    final SignInFragment owner;


    /**
     * Argument order is userId, compId, then currDay.
     */
    PurposeLoadThread(SignInFragment signinfragment, String s, String s1, String s2)
    {
        owner = signinfragment;
        userId = s;
        compId = s1;
        currDay = s2;
    }
}
