/*
 * Sends one favorite update for a device from a background thread and hands the result back to the
 * fragment's handler as message 1. The request map carries the user and company ids from the
 * player manager, the device id, the type and the stored-procedure key, and is turned into JSON
 * for updateData, which blocks this thread. The handler receives the PubData in obj and the
 * position in arg1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.HIKVideoListFragment;

import java.util.HashMap;
import java.util.Map;

public final class FavoriteAddThread extends Thread {
	private final String deviceId;
	private final String type;
	private final int position;
	final HIKVideoListFragment fragment;
	
	public FavoriteAddThread(HIKVideoListFragment fragment,String deviceId,String type,int position) {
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
		// The JSON string is already built, so clearing the map does not change param.
		map.clear();
		PubData pubData = new PubCommonServiceImpl().updateData(param);
		Message msg = HIKVideoListFragment.getHandler(fragment).obtainMessage();
		msg.obj = pubData;
		msg.what = 1;
		msg.arg1 = position;
		HIKVideoListFragment.getHandler(fragment).sendMessage(msg);
		// The dialog is dismissed only after the result has been queued, and only when one was
		// created.
		if (HIKVideoListFragment.getProgressDialog(fragment)!=null) {
			HIKVideoListFragment.getProgressDialog(fragment).dismiss();
		}
	}
	
}
