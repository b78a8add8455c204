/*
 * Fetches one page of abnormal sign-in history off the main thread and sends the result back to
 * the activity's handler. The request takes the user and company ids from the activity, the
 * filters passed to the constructor, a fixed SQL key and the middle panel's current page. It goes
 * to PubCommonServiceImpl, and the reply is posted with arg1 set to 2. The thread touches no
 * views: HistoryHandler binds the rows to the middle list and updates its paging.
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
 * 异步线程：查询异常历史签到
 * 
 */
public final class AbnormalHistoryThread extends Thread {
	final SignHistoryActivity activity;
	private final String direction;
	private final String signTypes;
	private final String startTime;
	private final String endTime;

	public AbnormalHistoryThread(SignHistoryActivity activity, String direction,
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
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("empId", SignHistoryActivity.getUserId(activity));
		params.put("compId", SignHistoryActivity.getCompId(activity));
		params.put("direction", direction);
		params.put("signtypes", signTypes);
		params.put("starttime", startTime);
		params.put("endtime", endTime);
		params.put("sqlType", "sql");
		// 走异常签到查询的SQL
		params.put("sqlKey", "sql_abnormalsignhistory_clent_V3");
		// The splice below assumes this string ends with the map's closing brace, because it drops
		// the last character before appending the page object with ten records per page.
		String json = JsonTool.maptojson(params);
		// 去掉JSON末尾的}，追加分页参数
		json = json.substring(0, json.length() - 1) + ",\"page\":"
				+ "{\"currentPage\":\"" + SignHistoryActivity.getMidPage(activity)
				+ "\",\"pageRecordCount\":\"10\"}" + "}";
		// 2.获取数据
		PubCommonServiceImpl service2 = new PubCommonServiceImpl();
		// The result is forwarded as is, even when null; the handler treats a null list or null
		// data as no records.
		PubDataList result_list2 = service2.loadDataList(json);
		// 3.返回主线程，刷新显示
		Message msg = SignHistoryActivity.getHandler(activity).obtainMessage();
		// Value 2 selects the handler's middle-panel branch, which appends these rows to the
		// abnormal record list.
		msg.arg1 = 2; // 标识为第二类消息
		msg.obj = result_list2;
		SignHistoryActivity.getHandler(activity).sendMessage(msg);
	}

}
