/*
 * Background thread that asks the common service for the reply list of one info record. It passes
 * the PubDataList to the activity's handler as message 13. It must be launched with start();
 * calling run() directly would make the service call on the caller's thread.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ReportRecordDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步加载信息回复列表
 * 获取回复列表
 */
public final class ReviewInfoLoader extends Thread {

	final ReportRecordDetailActivity activity;
	private final String infoId;
	
	public ReviewInfoLoader(ReportRecordDetailActivity report, String infoId) {
		this.activity = report;
		this.infoId = infoId;
	}

	@Override
	public void run() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("in_company_id", ReportRecordDetailActivity.getUserInfo(activity).getCompId());
		map.put("in_info_id", infoId);
		map.put("sqlType", "sql");
		map.put("sqlKey", "sql_get_reviewinfo_client");
		String result = JsonTool.maptojson(map);
		// Clearing the map does not change the request, which already lives in the JSON string.
		map.clear();

		PubDataList picDataList = new PubCommonServiceImpl().loadDataList(result);

		Message msg = ReportRecordDetailActivity.getHandler(activity).obtainMessage();
		msg.obj = picDataList;
		msg.what = 13;
		ReportRecordDetailActivity.getHandler(activity).sendMessage(msg);
	}

}
