/*
 * Loads attendance range data off the main thread by calling a stored procedure with the schedule
 * and company ids from SignAddrOnMapActivity. The result is posted to that activity's handler with
 * arg1 set to 1, and the handler draws the ranges on the map.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.SignAddrOnMapActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步线程：获取考勤范围数据
 * 
 */
public final class RegionJudgeThread extends Thread {
	final SignAddrOnMapActivity activity;

	public RegionJudgeThread(SignAddrOnMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 1.初始化参数
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("IscheduleId",
				SignAddrOnMapActivity.getScheduleId(activity));
		params.put("IcompId", SignAddrOnMapActivity.getCompId(activity));
		// The sqlType is "proc" rather than the history threads' "sql", and no page object is
		// added, so the whole result arrives in a single message.
		params.put("sqlType", "proc");
		params.put("sqlKey", "ANDROID_CLIENT_PKS.region_judge");
		String json = JsonTool.maptojson(params);
		// 2.获取数据
		PubCommonServiceImpl service1 = new PubCommonServiceImpl();
		PubDataList result_list1 = service1.loadDataList(json);
		// 3.返回主线程，刷新显示
		Message msg = SignAddrOnMapActivity.getHandler(activity).obtainMessage();
		msg.arg1 = 1; // 标识为考勤范围数据
		msg.obj = result_list1;
		SignAddrOnMapActivity.getHandler(activity).sendMessage(msg);
	}

}
