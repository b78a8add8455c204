/*
 * Background thread that asks the common data service for the current user's big-winner list and
 * hands the result to the list activity's handler as a message with arg1 0. It then closes the
 * activity's progress dialog if one is set.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.BigWinnerListActivity;

import java.util.HashMap;
import java.util.Map;

public final class BigWinnerListFetchThread extends Thread {
	final BigWinnerListActivity activity;

	public BigWinnerListFetchThread(final BigWinnerListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {

		// 申请接口
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("empId", BigWinnerListActivity.getUserInfo(activity).getUserId()); // 获取人员ID
		map.put("sqlType", "sql"); // 申请接口类型
		map.put("sqlKey", "sql_big_winner_list_client"); // 申请的接口标识

		// The map is turned into a string before clear(), so clearing it leaves the request text
		// intact.
		String req = JsonTool.maptojson(map); // 将请求参数包装为json格式字符串
		map.clear();

		PubCommonServiceImpl pubservice = new PubCommonServiceImpl();

		PubDataList pubdata = pubservice.loadDataList(req);

		// 返回的数据将交给Handler处理
		Message msg = BigWinnerListActivity.getHandler(activity).obtainMessage();
		msg.obj = pubdata;
		msg.arg1 = 0;

		BigWinnerListActivity.getHandler(activity).sendMessage(msg);
		
		// The dialog is closed only after the message is queued, and the step is skipped when the
		// activity holds no dialog.
		if (BigWinnerListActivity.getProgressDialog(activity) != null) {
			BigWinnerListActivity.getProgressDialog(activity).dismiss();
		}

	}
}
