/*
 * Uploads one review comment for the current report on a worker thread and posts the PubData reply
 * to the report handler with what 15. The request carries the user, company and report ids, the
 * review text given at construction and the parent review id. It runs a stored procedure through
 * PubCommonServiceImpl.updateData.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

import java.util.HashMap;

/**
 * 上传点评信息线程
 */
public final class UploadReviewThread2 extends Thread {
    final Statistic_CustomerReportRecordDetailActivity activity;
	/**
	 * The review text is fixed at construction, unlike the ids, which are read from the activity
	 * when run executes.
	 */
	final private String reviewContent;
	public UploadReviewThread2(Statistic_CustomerReportRecordDetailActivity customerReportRecordDetailActivity, String s) {
		super();
		this.activity = customerReportRecordDetailActivity;
		reviewContent = s;
	}

	/**
	 * 提交点评并通知界面
	 */
	@Override
	public void run() {
		HashMap hashMap = new HashMap();
		hashMap.put("in_user_id", Statistic_CustomerReportRecordDetailActivity.getCurrentUser(activity).getUserId());	//用户id
		hashMap.put("in_company_id", Statistic_CustomerReportRecordDetailActivity.getCurrentUser(activity).getCompId());	//公司id
		hashMap.put("in_info_id", Statistic_CustomerReportRecordDetailActivity.getReportId(activity));	//报告id
		hashMap.put("reviewcontent", reviewContent);	//点评内容
		hashMap.put("parentreviewid", Statistic_CustomerReportRecordDetailActivity.getSendReviewText(activity));	//上级点评的id
		hashMap.put("sqlType", "proc");	//sqlType:proc/sql
		hashMap.put("sqlKey", "proc_upload_customer_reviewinfo_client");
		String maptojson = JsonTool.maptojson(hashMap);
		hashMap.clear();
		// The reply object is passed on as it is, with no check here; the handler decides how to
		// treat it.
		PubData pubData = (new PubCommonServiceImpl()).updateData(maptojson);
	    Message message = Statistic_CustomerReportRecordDetailActivity.getReportHandler(activity).obtainMessage();
	    message.obj = pubData;
	    message.what = 15;
        Statistic_CustomerReportRecordDetailActivity.getReportHandler(activity).sendMessage(message);
	}
}
