/*
 * Requests the attachment list of one event on a background thread and posts it to the info report
 * detail activity. run serializes the event id with the SQL type and key into JSON and passes it
 * to PubCommonServiceImpl.typeUpdate. It then sends the returned CustType list as msg.obj, with
 * what 0, through the activity's handler.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.CustType;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TypeUpdateThread extends Thread {
    private final String eventId;
    final Statistic_Info_Report_Detail_Activity activity;

    public TypeUpdateThread(Statistic_Info_Report_Detail_Activity activity, String eventId) {
        this.activity = activity;
        this.eventId = eventId;
    }

    public final void run() {
        Map mapL = new HashMap();
        mapL.put("eventId", eventId);
        mapL.put("sqlType", "sql");
        mapL.put("sqlKey", "sql_wqsa_attachment_list_client");
        String xml = JsonTool.maptojson(mapL);
        // Clearing the map after serializing leaves xml unchanged, because the JSON string has
        // already been built.
        mapL.clear();
        PubCommonServiceImpl pcs = new PubCommonServiceImpl();
        List<CustType> data = pcs.typeUpdate(xml);
        Message msg = Statistic_Info_Report_Detail_Activity.getHandler(activity).obtainMessage();
        msg.obj = data;
        msg.what = 0;
        Statistic_Info_Report_Detail_Activity.getHandler(activity).sendMessage(msg);
    }
}
