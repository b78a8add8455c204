/*
 * Worker thread that sends one favorite change. It builds a stored-procedure request from the
 * session's user and company ids plus the given device id and type, and sends it with
 * PubCommonServiceImpl.updateData. It then forwards the PubData reply as what = 1 and dismisses
 * any progress dialog the activity holds.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.HIKVideoDetailActivity;

import java.util.HashMap;
import java.util.Map;

public final class FavoriteUpdater extends Thread {
    final HIKVideoDetailActivity activity;
    private final String deviceId;
    private final String type;

    public FavoriteUpdater(HIKVideoDetailActivity activity, String deviceId, String type) {
        super();
        this.activity = activity;
        this.deviceId = deviceId;
        this.type = type;
    }

    @Override
    public final void run() {
        Map<String, Object> map = new HashMap<>();
        map.put("in_employee_id", HIKVideoDetailActivity.getUserSession(activity).getUserInfo().getUserId());
        map.put("in_company_id", HIKVideoDetailActivity.getUserSession(activity).getUserInfo().getCompId());
        map.put("in_device_id", deviceId);
        map.put("in_type", type);
        map.put("sqlType", "proc");
        map.put("sqlKey", "proc_video_favorites_client");
        String json = JsonTool.maptojson(map);
        // The map can be cleared here because only the JSON string is used from this point on.
        map.clear();
        PubData localPubData = new PubCommonServiceImpl().updateData(json);
        Message localMessage = HIKVideoDetailActivity.getHandler(activity).obtainMessage();
        localMessage.obj = localPubData;
        // what = 1 is the case in which VideoFavoriteHandler stores the returned out_number and
        // shows the result toast.
        localMessage.what = 1;
        HIKVideoDetailActivity.getHandler(activity).sendMessage(localMessage);
        if (HIKVideoDetailActivity.getProgressDialog(activity) != null) {
            HIKVideoDetailActivity.getProgressDialog(activity).dismiss();
        }
    }
}
