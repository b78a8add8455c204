/*
 * Loads the camera list for one share type on a background thread and posts the PubDataList to the
 * fragment's handler. The share type chooses both the SQL key and the message code, so the handler
 * can place manage-type results by their own rule.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.HIKVideoListFragment;

import java.util.HashMap;
import java.util.Map;

public final class LoadCameraListThread extends Thread {
	private final String shareType;
	final HIKVideoListFragment fragment;
	
	public LoadCameraListThread(HIKVideoListFragment fragment,String shareType) {
		this.fragment = fragment;
		this.shareType = shareType;
	}
	
	@Override
	public final void run() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("in_employee_id", HIKVideoListFragment.getPlayerManager(fragment).getUserInfo().getUserId());
		map.put("in_company_id", HIKVideoListFragment.getPlayerManager(fragment).getUserInfo().getCompId());
		map.put("SHARE_TYPE", shareType);
		map.put("sqlType", "sql");
		// Example: "009" gives sql_manage_video_list_client and "001" gives the _new key. Any
		// other value, null included, gives the _common key.
		if ("009".equals(shareType)) {
			map.put("sqlKey", "sql_manage_video_list_client");
		}else if ("001".equals(shareType)) {
			map.put("sqlKey", "sql_manage_video_list_client_new");
		}else {
			map.put("sqlKey", "sql_manage_video_list_client_common");
		}
		String param = JsonTool.maptojson(map);
		map.clear();
		PubDataList pubDataList = new PubCommonServiceImpl().loadDataList(param);
		Message msg = HIKVideoListFragment.getHandler(fragment).obtainMessage();
		msg.obj = pubDataList;
		// Only "009" is answered with message 6; every other share type, "001" included, is
		// answered with message 0.
		if ("009".equals(shareType)) {
			msg.what = 6;
		}else {
			msg.what = 0;
		}
		HIKVideoListFragment.getHandler(fragment).sendMessage(msg);
	}
	
}
