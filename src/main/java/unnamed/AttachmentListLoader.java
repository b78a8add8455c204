/*
 * Loads the attachment list for one event id off the UI thread and posts the resulting PubDataList
 * to the activity's handler.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.SignHistoryInfoActivity;

import java.util.HashMap;
import java.util.Map;

public final class AttachmentListLoader extends Thread {
	final SignHistoryInfoActivity activity;

	private final String eventId;

	public AttachmentListLoader(SignHistoryInfoActivity context, String tag) {
		activity = context;
		eventId = tag;
	}

	@Override
	public final void run() {
		Map map = new HashMap();
		map.put("eventId", eventId);
		map.put("sqlType", "sql");
		map.put("sqlKey", "sql_wqsa_attachment_list_client");
		String param = JsonTool.maptojson(map);
		// The map is cleared once serialized, because only the JSON string in param is used after
		// this.
		map.clear();
		PubDataList result = (new PubCommonServiceImpl()).loadDataList(param);
		Message msg = activity.handler.obtainMessage();
		msg.obj = result;
		// arg1 3 separates this list reply from the single-record replies tagged 0, 1 and 2.
		msg.arg1 = 3;
		activity.handler.sendMessage(msg);
	}
}
