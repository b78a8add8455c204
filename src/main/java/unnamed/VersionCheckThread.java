/*
 * Asks the server for the latest APK version on a background thread and posts the PubDataList to
 * HelpActivity's handler with arg1 set to 1, the code UpdateHandler reads as a version check
 * result. The request carries the app's KEY and VERSION meta-data plus fixed type and SQL keys.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.HelpActivity;

import java.util.HashMap;
import java.util.Map;

public final class VersionCheckThread extends Thread {
    final HelpActivity activity;

    public VersionCheckThread(HelpActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        Map map = new HashMap();
        map.put("versionKey", AppInfoUtil.getMetaData(activity.getApplicationContext(), "KEY"));
        map.put("locversioncode", AppInfoUtil.getMetaData(activity.getApplicationContext(), "VERSION"));
        map.put("versionType", "apk");
        map.put("sqlType", "sql");
        map.put("sqlKey", "sql_get_versioninfo_zjwq_client");
        String json = JsonTool.maptojson(map);
        // The JSON string is already built, so clearing the map does not change the request.
        map.clear();
        PubDataList pubdatalist = (new PubCommonServiceImpl()).loadDataList(json);
        Message message = HelpActivity.getHandler(activity).obtainMessage();
        message.obj = pubdatalist;
        message.arg1 = 1;
        HelpActivity.getHandler(activity).sendMessage(message);
    }
}
