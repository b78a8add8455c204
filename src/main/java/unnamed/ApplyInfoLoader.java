/*
 * Fetches the apply info for one sign record on a background thread and hands the PubData reply to
 * the activity's handler. The query goes out as JSON through the shared service.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.SignHistoryInfoActivity;

import java.util.HashMap;
import java.util.Map;

public final class ApplyInfoLoader extends Thread {
	final SignHistoryInfoActivity activity;

	public ApplyInfoLoader(SignHistoryInfoActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void run() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("code", SignHistoryInfoActivity.getId(activity));
		map.put("sqlType", "sql");
		map.put("sqlKey",
				"sql_getsignhistory_applyinfo_client");

		String param = JsonTool.maptojson(map);
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		PubData result = service.loadData(param);

		// arg1 0 marks this reply; the same handler gets 1, 2 and 3 from VacationConfigLoader,
		// ExplainUploadThread and AttachmentListLoader.
		Message msg = activity.handler.obtainMessage();
		msg.arg1 = 0;
		msg.obj = result;

		activity.handler.sendMessage(msg);
	}
}
