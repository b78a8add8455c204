/*
 * Fetches the review entries for one report on a worker thread and posts the resulting PubDataList
 * to the activity's report handler with what 13. The request is a map of company id, report id and
 * an SQL key, turned into JSON for PubCommonServiceImpl.loadDataList.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

import java.util.HashMap;

/**
 * 加载点评内容线程
 */
public final class LoadReviewInfoThread2 extends Thread {
    final Statistic_CustomerReportRecordDetailActivity activity;
	final private String infoId;
	public LoadReviewInfoThread2(Statistic_CustomerReportRecordDetailActivity customerReportRecordDetailActivity, String s) {
		super();
		this.activity = customerReportRecordDetailActivity;
		infoId = s;
	}

	/**
	 * 查询点评内容并通知界面
	 */
	@Override
	public void run() {
		HashMap hashMap = new HashMap();
		hashMap.put("in_company_id", Statistic_CustomerReportRecordDetailActivity.getCurrentUser(activity).getCompId());
		hashMap.put("in_info_id", infoId);
		hashMap.put("sqlType", "sql");	//sqlType:proc/sql
		hashMap.put("sqlKey", "sql_get_reviewinfo_client");
		String maptojson = JsonTool.maptojson(hashMap);
		// Clearing the map does not affect the request, because the JSON string has already been
		// built from it.
		hashMap.clear();
		PubDataList pubDataList = (new PubCommonServiceImpl()).loadDataList(maptojson);
	    Message message = Statistic_CustomerReportRecordDetailActivity.getReportHandler(activity).obtainMessage();
	    message.obj = pubDataList;
	    // Value 13 sets this reply apart from the other report-handler messages in this code,
	    // which use 0, 3 and 15.
	    message.what = 13;
        Statistic_CustomerReportRecordDetailActivity.getReportHandler(activity).sendMessage(message);
	}
}
