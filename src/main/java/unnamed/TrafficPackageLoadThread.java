/*
 * Background thread that requests the list of orderable traffic packages through a
 * stored-procedure call. It posts the resulting PubDataList to the activity's handler as the
 * message object.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.TrafficPurchaseActivity;

import java.util.HashMap;
import java.util.Map;

public final class TrafficPackageLoadThread extends Thread {
	final TrafficPurchaseActivity activity;
	@Override
	public final void run() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("sqlType", "proc");// 存储过程
		param.put("sqlKey", "get_traffic_package_list_client");// 获取可订购的流量套餐列表
		String jsonParam = JsonTool.maptojson(param);
		param.clear();
		PubDataList pubDataList = (new PubCommonServiceImpl()).loadDataList(jsonParam);
		Message loginHandlerMsg = TrafficPurchaseActivity.getHandler(activity).obtainMessage();
		loginHandlerMsg.obj = pubDataList;
		TrafficPurchaseActivity.getHandler(activity).sendMessage(loginHandlerMsg);
		// The dialog is dismissed here as well as in TrafficPurchaseHandler, so whichever runs
		// first closes it.
		TrafficPurchaseActivity.getProgressDialog(activity).dismiss();
	}
	public TrafficPackageLoadThread(TrafficPurchaseActivity trafficPurchaseActivity) {
		super();
		this.activity = trafficPurchaseActivity;
	}
}
