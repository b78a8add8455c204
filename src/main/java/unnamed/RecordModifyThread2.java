/*
 * Submits the edited customer report record on a worker thread. It gathers the chosen customer,
 * contact and state ids, the report id, the user and company ids, and the current text of the
 * project, amount, progress and remark fields. It sends them as JSON to a stored procedure through
 * PubCommonServiceImpl.reportInfo and posts the returned string array to the report handler with
 * what 0.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

import java.util.HashMap;

/**
 * 修改record线程
 */
public final class RecordModifyThread2 extends Thread {
    final Statistic_CustomerReportRecordDetailActivity activity;
	public RecordModifyThread2(Statistic_CustomerReportRecordDetailActivity customerReportRecordDetailActivity) {
		super();
		this.activity = customerReportRecordDetailActivity;
	}

	/**
	 * 提交修改后的记录并通知界面
	 */
	@Override
	public void run() {
		HashMap hashMap = new HashMap();
		hashMap.put("v_cust_id", Statistic_CustomerReportRecordDetailActivity.getCustId(activity));	//客戶id
		hashMap.put("v_info_id", Statistic_CustomerReportRecordDetailActivity.getReportId(activity));	//报告id
		// Field text is read when the thread runs, not when it is created, so the values sent are
		// the ones present at that moment.
		hashMap.put("v_project_name", Statistic_CustomerReportRecordDetailActivity.getProjectEdit(activity).getText().toString());	//报告项目
		hashMap.put("v_project_amount", Statistic_CustomerReportRecordDetailActivity.getMoneyEdit(activity).getText().toString());	//项目金额
		hashMap.put("v_project_progress", Statistic_CustomerReportRecordDetailActivity.getPercentEdit(activity).getText().toString());	//项目进度
		hashMap.put("v_user_id", Statistic_CustomerReportRecordDetailActivity.getCurrentUser(activity).getUserId());	//用户id
		hashMap.put("v_company_id", Statistic_CustomerReportRecordDetailActivity.getCurrentUser(activity).getCompId());	//公司id
		hashMap.put("v_remark", Statistic_CustomerReportRecordDetailActivity.getContentEdit(activity).getText().toString());	//备注
		// Contact id and current state come from picks in DialogItemClickListener; the contact id
		// is empty when the chosen customer has no contacts.
		hashMap.put("v_contact_id", Statistic_CustomerReportRecordDetailActivity.getContactId(activity));	//联系人id
		hashMap.put("v_current_state", Statistic_CustomerReportRecordDetailActivity.getCurrentState(activity));	//跟踪情况
		hashMap.put("sqlType", "proc");	//sqlType:proc/sql
		hashMap.put("sqlKey", "proc_custom_record_modify_client");
		String maptojson = JsonTool.maptojson(hashMap);
		hashMap.clear();
		String[] recordModify = new PubCommonServiceImpl().reportInfo(maptojson);
        Message message = Statistic_CustomerReportRecordDetailActivity.getReportHandler(activity).obtainMessage();
	    message.obj = recordModify;
	    message.what = 0;
	    Statistic_CustomerReportRecordDetailActivity.getReportHandler(activity).sendMessage(message);
	}
}
