/*
 * Fetches the reviews of one report for the current company on a background thread and posts the
 * PubDataList as what 3. DetailMessageHandler3 uses that code to show the review list or the
 * no-reply label. The info id is fixed when the thread is built, while the company id is read from
 * the detail screen when the thread runs.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.UserReportInfosDetail;

import java.util.HashMap;
import java.util.Map;

/*评论管理*/
public final class ReviewLoadThread extends Thread {

	private final String infoId;
	final UserReportInfosDetail detail;

	public ReviewLoadThread(UserReportInfosDetail detail, String infoId) {
		super();
		this.detail = detail;
		this.infoId = infoId;
	}

	public void run() {
		Map reviewMap = new HashMap();
		reviewMap.put("in_company_id", UserReportInfosDetail.getCompId(detail));
		reviewMap.put("in_info_id", infoId);
		reviewMap.put("sqlType", "sql");
		reviewMap.put("sqlKey", "sql_get_reviewinfo_client");
		String reviewQueryJson = JsonTool.maptojson(reviewMap);
		reviewMap.clear();
		PubDataList tmpResult = (new PubCommonServiceImpl()).loadDataList(reviewQueryJson);
		Message msg = UserReportInfosDetail.getLoadHandler(detail).obtainMessage();
		msg.obj = tmpResult;
		msg.what = 3;
		UserReportInfosDetail.getLoadHandler(detail).sendMessage(msg);
	}
}
