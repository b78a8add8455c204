/*
 * Marks an info item as read for the current company and employee by calling the read-state
 * procedure on a background thread. The service result is discarded and no message is posted, so
 * the UI never learns whether it worked.
 */
package unnamed;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新信息阅读状态的线程
 */
public final class ReadStateUpdateThread extends Thread {
	/** 外部活动 */
	final Statistic_Info_Report_Detail_Activity activity;
	/** 信息ID */
	private final String infoId;
	/** 信息类型 */
	private final String objType;

	public ReadStateUpdateThread(Statistic_Info_Report_Detail_Activity activity, final String infoId, final String objType) {
		super();
		this.activity = activity;
		this.infoId = infoId;
		this.objType = objType;
	}

	@Override
	public final void run() {
		// The id key here is "info_id", while the other request threads use "in_info_id".
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("info_id", infoId);
		params.put("in_company_id", Statistic_Info_Report_Detail_Activity.getCompId(activity));
		params.put("in_employee_id", Statistic_Info_Report_Detail_Activity.getUserId(activity));
		params.put("obj_type", objType);
		params.put("sqlType", "proc");
		params.put("sqlKey", "proc_update_inforeadstate_client");
		String json = JsonTool.maptojson(params);
		params.clear();
		// The return value is ignored; a failure has no visible effect.
		new PubCommonServiceImpl().updateData(json);
	}

}
