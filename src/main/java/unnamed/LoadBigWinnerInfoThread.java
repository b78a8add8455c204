/*
 * Background thread that loads the current game info for the big-winner screen by sending the user
 * id, company id and active id to the info procedure, then posts the result to the activity's
 * handler as arg1 0.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.BigWinnerNewActivity;

import java.util.HashMap;
import java.util.Map;

public final class LoadBigWinnerInfoThread extends Thread {
	final BigWinnerNewActivity activity;

	/**
	 * Passed through unchanged as arg2 of the result message.
	 */
	private final int index;

	public LoadBigWinnerInfoThread(final BigWinnerNewActivity activity,
			final int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void run() {

		// 申请接口
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("empId", BigWinnerNewActivity.getUserInfo(activity).getUserId()); // 获取人员ID
		map.put("compId", BigWinnerNewActivity.getUserInfo(activity).getCompId()); // 集团ID
		map.put("in_active_id", BigWinnerNewActivity.getActiveId(activity));
		// sqlType "proc" together with the key below names the server routine; the list thread
		// uses "sql" instead.
		map.put("sqlType", "proc"); // 申请接口类型
		map.put("sqlKey", "proc_big_winner_info_client"); // 申请的接口标识

		String req = JsonTool.maptojson(map); // 将请求参数包装为json格式字符串
		map.clear();

		PubCommonServiceImpl pubservice = new PubCommonServiceImpl();

		// The result is posted even when null, and the handler treats null as a failed request.
		PubData pubdata = pubservice.loadData(req);

		// 返回的数据将交给Handler处理
		Message msg = BigWinnerNewActivity.getHandler(activity).obtainMessage();
		msg.obj = pubdata;

		msg.arg1 = 0;
		msg.arg2 = index;

		BigWinnerNewActivity.getHandler(activity).sendMessage(msg);
	}
}
