/*
 * Background thread that submits a reply. It packs the user, company and info ids, the reply text
 * and the parent review id into a JSON request and sends it through updateData. The resulting
 * PubData goes to the activity's handler as message 15. The ids are read from the activity when
 * run executes, not when the thread is built.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ReportRecordDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 异步任务
 * 提交信息回复
 */
public final class ReviewReplySubmitter extends Thread {
	
	final ReportRecordDetailActivity activity;
	private final String content;
	
	public ReviewReplySubmitter(ReportRecordDetailActivity report, String content) {
		this.activity = report;
		this.content = content;
	}

	@Override
	public void run() {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("in_user_id", ReportRecordDetailActivity.getUserInfo(activity).getUserId());
		map.put("in_company_id", ReportRecordDetailActivity.getUserInfo(activity).getCompId());
		map.put("in_info_id", ReportRecordDetailActivity.getInfoId(activity));
		map.put("reviewcontent", content);
		map.put("parentreviewid", ReportRecordDetailActivity.getParentReviewId(activity));
		map.put("sqlType", "sql");
		map.put("sqlKey", "sql_reply_review_client");
		String result = JsonTool.maptojson(map);
		map.clear();
		PubData data = new PubCommonServiceImpl().updateData(result);
		Message msg = ReportRecordDetailActivity.getHandler(activity).obtainMessage();
		msg.obj = data;
		// The handler tells this result apart from the reply-list load, which uses 13, only by
		// what.
		msg.what = 15;
		ReportRecordDetailActivity.getHandler(activity).sendMessage(msg);

	}

}
