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

	/**
	 * arg1 2 routes the result to the middle panel in HistoryHandler.
	 */
	@Override
	public final void run() {
		// 1.初始化参数
		Map<String, Object> parammap2 = new HashMap<String, Object>();
		parammap2.put("empId", SignHistoryActivity.getUserId(activity));
		parammap2.put("compId", SignHistoryActivity.getCompId(activity));
		parammap2.put("direction", direction);
		parammap2.put("signtypes", signTypes);
		parammap2.put("starttime", startTime);
		parammap2.put("endtime", endTime);
		parammap2.put("sqlType", "sql");
		// 走异常签到查询的SQL
		parammap2.put("sqlKey", "sql_abnormalsignhistory_clent_V3");
		String param2 = JsonTool.maptojson(parammap2);
		// 去掉JSON末尾的}，追加分页参数
		param2 = param2.substring(0, param2.length() - 1) + ",\"page\":"
				+ "{\"currentPage\":\"" + SignHistoryActivity.getMidPage(activity)
				+ "\",\"pageRecordCount\":\"10\"}" + "}";
		// 2.获取数据
		PubCommonServiceImpl service2 = new PubCommonServiceImpl();
		PubDataList result_list2 = service2.loadDataList(param2);
		// 3.返回主线程，刷新显示
		Message msg = SignHistoryActivity.getHandler(activity).obtainMessage();
		msg.arg1 = 2; // 标识为第二类消息
		msg.obj = result_list2;
		SignHistoryActivity.getHandler(activity).sendMessage(msg);
	}

}
