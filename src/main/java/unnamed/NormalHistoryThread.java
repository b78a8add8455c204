/*
 * Fetches one page of normal sign-in history off the main thread and sends the result back to the
 * activity's handler. The request takes the user and company ids from the activity, the filters
 * passed to the constructor, a fixed SQL key and the right panel's current page. It goes to
 * PubCommonServiceImpl, and the reply is posted with arg1 set to 3. HistoryHandler then appends
 * the rows to the normal record list and updates the right panel's paging.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.SignHistoryActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步线程：查询正常历史签到
 * 
 */
public final class NormalHistoryThread extends Thread {
	final SignHistoryActivity activity;
	private final String direction;
	private final String signTypes;
	private final String startTime;
	private final String endTime;

	public NormalHistoryThread(SignHistoryActivity activity, String direction,
			String signTypes, String startTime, String endTime) {
		this.activity = activity;
		this.direction = direction;
		this.signTypes = signTypes;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	@Override
	public final void run() {
		// 1.初始化参数
		Map<String, Object> parammap3 = new HashMap<String, Object>();
		parammap3.put("empId", SignHistoryActivity.getUserId(activity));
		parammap3.put("compId", SignHistoryActivity.getCompId(activity));
		parammap3.put("direction", direction);
		parammap3.put("signtypes", signTypes);
		parammap3.put("starttime", startTime);
		parammap3.put("endtime", endTime);
		parammap3.put("sqlType", "sql");
		// 走正常签到查询的SQL
		parammap3.put("sqlKey", "sql_signnormalhistory_client_new");
		// The splice below assumes this string ends with the map's closing brace, because it drops
		// the last character before adding the page object, here with six records per page.
		String param3 = JsonTool.maptojson(parammap3);
		// 去掉JSON末尾的}，追加分页参数
		param3 = param3.substring(0, param3.length() - 1) + ",\"page\":"
				+ "{\"currentPage\":\"" + SignHistoryActivity.getRightPage(activity)
				+ "\",\"pageRecordCount\":\"6\"}" + "}";
		// 2.获取数据
		PubCommonServiceImpl service3 = new PubCommonServiceImpl();
		// The result is forwarded even when null; the handler treats a null list or null data as
		// no records and turns off pull-to-load.
		PubDataList result_list3 = service3.loadDataList(param3);
		// 3.返回主线程，刷新显示
		Message msg = SignHistoryActivity.getHandler(activity).obtainMessage();
		msg.arg1 = 3; // 标识为第三类消息
		msg.obj = result_list3;
		SignHistoryActivity.getHandler(activity).sendMessage(msg);
	}

}
