/*
 * Loads the review list for one info item on a background thread with the
 * "sql_get_reviewinfo_client" query. It posts the PubDataList, possibly null, to the activity's
 * handler as arg1 3, where a null list or null data shows the no-reply text.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载信息评论列表的线程，结果交给活动的Handler处理
 */
public final class ReviewInfoLoadThread extends Thread {
	/** 外部活动 */
	final Statistic_Info_Report_Detail_Activity activity;
	/** 信息ID */
	private final String infoId;
	public ReviewInfoLoadThread(Statistic_Info_Report_Detail_Activity activity,final String infoId) {
		super();
		this.activity = activity;
		this.infoId = infoId;
	}
	
	@Override
	public final void run() {
		PubDataList pubDataList;
		Message msg;
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("in_company_id", Statistic_Info_Report_Detail_Activity.getCompId(activity));
		params.put("in_info_id", infoId);
		// This request uses sqlType "sql", while the praise, review and read-state requests use
		// "proc".
		params.put("sqlType","sql");
		params.put("sqlKey", "sql_get_reviewinfo_client");
		String renewParamString = JsonTool.maptojson(params);
		params.clear();
		// The blocking load runs here so the UI thread is not held up.
		pubDataList = new PubCommonServiceImpl().loadDataList(renewParamString);
		msg = Statistic_Info_Report_Detail_Activity.getHandler(activity).obtainMessage();
		msg.obj = pubDataList;
		// Code 3 routes the result to the review-loading case of DetailMessageHandler2.
		msg.arg1 = 3;
		Statistic_Info_Report_Detail_Activity.getHandler(activity).sendMessage(msg);
	}
	
}
