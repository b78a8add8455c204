/*
 * Sends an explain-check result for one record to the server off the UI thread and hands the reply
 * back to the activity. run reads the user id, review id, check result and record id from the
 * activity and adds a stored-procedure key. It serializes the map to JSON, calls updateData and
 * posts the returned PubData to the activity's handler as the message obj.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Explain_Check_Info_Activity;

import java.util.HashMap;
import java.util.Map;

public final class ExplainCheckUploadThread extends Thread
{
    final Explain_Check_Info_Activity activity;

    public ExplainCheckUploadThread(Explain_Check_Info_Activity activity1)
    {
        activity = activity1;
    }

    public final void run()
    {
        Map map = new HashMap();
        map.put("userId", Explain_Check_Info_Activity.getSession(activity).getUserInfo().getUserId());
        map.put("checkreview", Explain_Check_Info_Activity.getReviewId(activity));
        map.put("checkres", Explain_Check_Info_Activity.getCheckResult(activity));
        map.put("timecard_Id", Explain_Check_Info_Activity.getRecordId(activity));
        map.put("sqlType", "proc");
        map.put("sqlKey", "proc_upload_explain_check_client");
        String json = JsonTool.maptojson(map);
        // The map is cleared only after maptojson has built the string, so the request text is
        // already fixed.
        map.clear();
        PubData pubdata = (new PubCommonServiceImpl()).updateData(json);
        // Only obj is set, so arg1 and what stay at the 0 that obtainMessage gives them.
        Message message = Explain_Check_Info_Activity.getHandler(activity).obtainMessage();
        message.obj = pubdata;
        Explain_Check_Info_Activity.getHandler(activity).sendMessage(message);
    }
}
