/*
 * Queries the server for the current festival image on a background thread and hands the resulting
 * PubDataList to IndexActivity's handler. The request names this app, the image size class and a
 * fixed SQL key. Setting arg2 to 2 matches the festival-image branch of StartupHandler's dispatch.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.IndexActivity;

import java.util.HashMap;
import java.util.Map;

public final class FestivalImageThread extends Thread {
    final IndexActivity activity;

    public FestivalImageThread(IndexActivity activity1) {
        activity = activity1;
    }

    @Override
    public final void run() {
        Map map = new HashMap();
        map.put("appname", AppInfoUtil.getAppName(activity));
        map.put("imagesize", "android");
        map.put("sqlType", "sql");
        map.put("sqlKey", "sql_get_festivalimg_client");
        String json = JsonTool.maptojson(map);
        // A blocking service call, so this must stay off the main thread.
        PubDataList pubdatalist = (new PubCommonServiceImpl()).loadDataList(json);
        Message message = activity.handler.obtainMessage();
        message.obj = pubdatalist;
        message.arg2 = 2;
        activity.handler.sendMessage(message);
    }
}
