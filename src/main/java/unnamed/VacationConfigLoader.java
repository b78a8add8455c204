/*
 * Loads the vacation configuration for the current user and company on a background thread. It
 * calls a stored procedure through the shared service, then posts the PubData reply to the
 * activity's handler. The reply is tagged arg1 1, the value that tells it apart from the other
 * loaders' replies.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.SignHistoryInfoActivity;

import java.util.HashMap;
import java.util.Map;

public final class VacationConfigLoader extends Thread {
	final SignHistoryInfoActivity activity;

	public VacationConfigLoader(SignHistoryInfoActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void run() {
		Map<String, Object> params = new HashMap<String, Object>();

		// Both the user id and the company id come from the user info held by getUserHelper.
		params.put("userId", SignHistoryInfoActivity
				.getUserHelper(activity).getUserInfo().getUserId());
		params.put("compId", SignHistoryInfoActivity
				.getUserHelper(activity).getUserInfo().getCompId());
		params.put("sqlType", "proc");
		params.put("sqlKey",
				"get_vacation_configuration_client");

		String param = JsonTool.maptojson(params);
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		PubData result = service.loadData(param);

		Message msg = activity.handler.obtainMessage();
		msg.arg1 = 1;
		msg.obj = result;

		activity.handler.sendMessage(msg);
	}
}
