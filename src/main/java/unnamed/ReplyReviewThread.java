package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.UserReportInfosDetail;

import java.util.HashMap;
import java.util.Map;

/*评论管理*/
public final class ReplyReviewThread extends Thread {

	private final String content;
	final UserReportInfosDetail detail;

	public ReplyReviewThread(UserReportInfosDetail detail, String content) {
		super();
		this.detail = detail;
		this.content = content;
	}

	/**
	 * Sends the reply with the current user, company, info id and parent review id, which is
	 * whatever the last review tap set. The result goes back as what 5, where a result with code
	 * "00" prepends the reply locally.
	 */
	public void run() {
		Map reviewMap = new HashMap();
		reviewMap.put("in_user_id", UserReportInfosDetail.getUserId(detail));
		reviewMap.put("in_company_id", UserReportInfosDetail.getCompId(detail));
		reviewMap.put("in_info_id", UserReportInfosDetail.getInfoId(detail));
		reviewMap.put("reviewcontent", content);
		reviewMap.put("parentreviewid", UserReportInfosDetail.getReplyTarget(detail));
		reviewMap.put("sqlType", "sql");
		reviewMap.put("sqlKey", "sql_reply_review_client");
		String replyQueryJson = JsonTool.maptojson(reviewMap);
		// The map is cleared only after it has been turned into JSON.
		reviewMap.clear();
		PubData tmpResult = (new PubCommonServiceImpl()).updateData(replyQueryJson);
		Message msg = UserReportInfosDetail.getLoadHandler(detail).obtainMessage();
		msg.obj = tmpResult;
		msg.what = 5;
		UserReportInfosDetail.getLoadHandler(detail).sendMessage(msg);
	}
}
