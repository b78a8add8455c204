/*
 * Sends one feedback entry to the server off the UI thread and posts the reply to the activity's
 * handler with arg1 set to 1, the only value FeedbackResultHandler acts on. The request carries
 * the user id, the purpose code as "type", a fixed status of "001" and an SQL key, and JsonTool
 * turns it into JSON.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.FeedbackActivity;

import java.util.HashMap;
import java.util.Map;

public final class FeedbackSubmitThread extends Thread
{
    final FeedbackActivity activity;

    public FeedbackSubmitThread(FeedbackActivity activity1)
    {
        activity = activity1;
    }

    public final void run()
    {
        Message message;
        Map map;
        map = new HashMap();
        map.put("userId", FeedbackActivity.getUserId(activity));
        map.put("type", FeedbackActivity.getPurposeName(activity));
        map.put("status", "001");
        // With no module chosen the raw text is sent. Otherwise the module label comes first with
        // a colon, so module "M" and text "slow" become "M:slow".
        if(FeedbackActivity.getShiftName(activity) == null)
            map.put("content", FeedbackActivity.getContentEdit(activity).getText().toString());
        else
            map.put("content", (new StringBuilder(String.valueOf(FeedbackActivity.getShiftName(activity)))).append(":").append(FeedbackActivity.getContentEdit(activity).getText().toString()).toString());
        map.put("sqlType", "sql");
        map.put("sqlKey", "sql_feedback_upload_client");
        String json = JsonTool.maptojson(map);
        PubData pubdata = (new PubCommonServiceImpl()).updateData(json);
        message = FeedbackActivity.getHandler(activity).obtainMessage();
        message.arg1 = 1;
        message.obj = pubdata;
        FeedbackActivity.getHandler(activity).sendMessage(message);
        return;
    }
}
