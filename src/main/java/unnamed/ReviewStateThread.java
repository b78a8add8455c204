/*
 * Sends an update of the current report's review state on a background thread, keyed only by the
 * info id read when run starts, and posts the PubData result as what 4.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.UserReportInfosDetail;

import java.util.HashMap;
import java.util.Map;

/*评论管理*/
public final class ReviewStateThread extends Thread {
	final UserReportInfosDetail detail;

	public ReviewStateThread(UserReportInfosDetail detail) {
		super();
		this.detail = detail;
	}

	public void run() {
		Map reviewStateMap = new HashMap();
		reviewStateMap.put("in_info_id", UserReportInfosDetail.getInfoId(detail));
		reviewStateMap.put("sqlType", "sql");
		reviewStateMap.put("sqlKey", "sql_modify_reviewstate_client");
		String reviewStateQueryJson = JsonTool.maptojson(reviewStateMap);
		reviewStateMap.clear();
		PubData tmpResult = (new PubCommonServiceImpl()).updateData(reviewStateQueryJson);
		Message msg = UserReportInfosDetail.getLoadHandler(detail).obtainMessage();
		msg.obj = tmpResult;
		msg.what = 4;
		// sendToTarget delivers to the handler that obtainMessage came from, the same load handler
		// the other threads post to.
		msg.sendToTarget();
	}
}
