package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 摇一摇入桌/离桌: flag "0" takes a seat at a table of the game for the stake, flag "1" leaves the
 * table tableId. The answer (in_id: the table, "1" when the points do not cover the stake) goes
 * to the handler with arg1 0 and what = type.
 */
public final class ShakeRequestThread extends Thread {

	final YaoYaoKanDetailActivity activity;
	private final String flag;
	private final String tableId;
	private final int type;

	public ShakeRequestThread(YaoYaoKanDetailActivity activity, String flag, String tableId, int type) {
		this.activity = activity;
		this.flag = flag;
		this.tableId = tableId;
		this.type = type;
	}

	@Override
	public final void run() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("empId", YaoYaoKanDetailActivity.getUserInfo(activity).getUserId());
		params.put("compId", YaoYaoKanDetailActivity.getUserInfo(activity).getCompId());
		params.put("active_id", YaoYaoKanDetailActivity.getActiveId(activity));
		params.put("game_type", YaoYaoKanDetailActivity.getGameType(activity));
		params.put("user_score", YaoYaoKanDetailActivity.getUserScore(activity));
		params.put("channelId", YaoYaoKanDetailActivity.getChannelId(activity));
		params.put("userId", YaoYaoKanDetailActivity.getUserId(activity));
		params.put("in_flag", flag);
		params.put("table_id", tableId);
		params.put("sqlType", "proc");
		params.put("sqlKey", "proc_shake_client");
		String json = JsonTool.maptojson(params);
		PubData data = new PubCommonServiceImpl().loadData(json);
		Message msg = YaoYaoKanDetailActivity.getHandler(activity).obtainMessage();
		msg.obj = data;
		msg.arg1 = 0;
		msg.what = type;
		YaoYaoKanDetailActivity.getHandler(activity).sendMessage(msg);
	}
}
