/*
 * Sends one favorite update for a device from a background thread and posts the PubData to the
 * fragment's handler as message 4, with the position in arg1. It builds the same JSON request as
 * the add path. Unlike the add path, it leaves any progress dialog alone.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.HIKVideoListFragment;

import java.util.HashMap;
import java.util.Map;

public final class FavoriteRemoveThread extends Thread {
	private final String deviceId;
	private final String type;
	private final int position;
	final HIKVideoListFragment fragment;
	
	public FavoriteRemoveThread(HIKVideoListFragment fragment,String deviceId,String type,int position) {
		this.fragment = fragment;
		this.deviceId = deviceId;
		this.type = type;
		this.position = position;
	}
	
	@Override
	public final void run() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("in_employee_id", HIKVideoListFragment.getPlayerManager(fragment).getUserInfo().getUserId());
		map.put("in_company_id", HIKVideoListFragment.getPlayerManager(fragment).getUserInfo().getCompId());
		map.put("in_device_id", deviceId);
		map.put("in_type",type);
		map.put("sqlType", "proc");
		map.put("sqlKey", "proc_video_favorites_client");
		String param = JsonTool.maptojson(map);
		map.clear();
		// updateData blocks this thread until the service answers.
		PubData pubData = new PubCommonServiceImpl().updateData(param);
		Message msg = HIKVideoListFragment.getHandler(fragment).obtainMessage();
		msg.obj = pubData;
		msg.what = 4;
		msg.arg1 = position;
		HIKVideoListFragment.getHandler(fragment).sendMessage(msg);
	}
	
}
