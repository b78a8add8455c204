/*
 * Loads the attachment list for one event on a background thread and passes it to the detail
 * screen's load handler. The query map is turned into JSON and sent through loadDataList. The
 * resulting PubDataList is then posted as what 0, the code DetailMessageHandler3 reads as
 * attachment data.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.UserReportInfosDetail;

import java.util.HashMap;
import java.util.Map;

/*管理详情部分*/
public final class AttachmentListThread3 extends Thread {

	private final String eventId;
	final UserReportInfosDetail detail;

	public AttachmentListThread3(UserReportInfosDetail detail, String eventId) {
		super();
		this.detail = detail;
		this.eventId = eventId;
	}

	public void run() {
		Map filemap = new HashMap();
		filemap.put("eventId", eventId);
		filemap.put("sqlType", "sql");
		filemap.put("sqlKey", "sql_wqsa_attachment_list_client");
		String jsonStr = JsonTool.maptojson(filemap);
		// The map is cleared only after maptojson has built the string, so the request text is
		// unaffected.
		filemap.clear();
		PubDataList tmpResult = (new PubCommonServiceImpl()).loadDataList(jsonStr);
		Message msg = UserReportInfosDetail.getLoadHandler(detail).obtainMessage();
		msg.obj = tmpResult;
		msg.what = 0;
		UserReportInfosDetail.getLoadHandler(detail).sendMessage(msg);
	}
}
