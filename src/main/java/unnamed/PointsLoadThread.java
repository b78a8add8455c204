/*
 * Queries the user's pending-work counts in the background. It builds a JSON request from the
 * given UserInfo, the app's version name, the VERSION meta-data value and a fixed stored-procedure
 * key. It runs the request through PubCommonServiceImpl on this thread and posts the result to the
 * fragment's handler as a what-1 message, which LeftFragmentHandler turns into task items.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.entity.UserInfo;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.LeftFragment;

import java.util.HashMap;
import java.util.Map;

public final class PointsLoadThread extends Thread {
    /**
     * The user whose id and company id go into the request.
     */
    private final UserInfo info;
    
    final LeftFragment fragment;

    public PointsLoadThread(LeftFragment fragment, UserInfo info) {
    	this.fragment = fragment;
        this.info = info;
    }

    @Override
    public final void run() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("empId", this.info.getUserId());
        map.put("compId", this.info.getCompId());
        // Both version values are read through the fragment's Activity.
        map.put("versionName", AppInfoUtil.getVersionName(this.fragment.getActivity()));
        map.put("locversioncode", AppInfoUtil.getMetaData(this.fragment.getActivity(), "VERSION"));
        map.put("versionStyle", "1");
        map.put("versionType", "apk");
        map.put("sqlType", "proc");
        map.put("sqlKey", "proc_get_new_points_client");
        String json = JsonTool.maptojson(map);
        // The map is cleared only after it has been turned into the JSON string, so the request is
        // unaffected.
        map.clear();
        PubDataList result = new PubCommonServiceImpl().loadDataList(json);
        Message message = LeftFragment.getHandler(this.fragment).obtainMessage();
        message.obj = result;
        message.what = 1;
        LeftFragment.getHandler(this.fragment).sendMessage(message);
    }
}
