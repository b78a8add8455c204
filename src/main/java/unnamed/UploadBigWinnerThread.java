/*
 * Background thread that submits one bet number for the current user and activity through the
 * upload procedure, posts the returned PubData to the activity's handler with arg1 1, and then
 * closes the progress dialog.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.BigWinnerNewActivity;

import java.util.HashMap;
import java.util.Map;

public final class UploadBigWinnerThread extends Thread {
	final BigWinnerNewActivity activity;

	/**
	 * The bet number, sent as in_remark.
	 */
	private final int remark;

	public UploadBigWinnerThread(final BigWinnerNewActivity activity,
			final int remark) {
		this.activity = activity;
		this.remark = remark;
	}

	@Override
	public final void run() {

		// 申请接口
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("empId", BigWinnerNewActivity.getUserInfo(activity).getUserId()); // 获取人员ID
		map.put("compId", BigWinnerNewActivity.getUserInfo(activity).getCompId()); // 集团ID
		map.put("in_active_id", BigWinnerNewActivity.getActiveId(activity));
		map.put("in_remark", remark);
		map.put("sqlType", "proc"); // 申请接口类型
		map.put("sqlKey", "proc_upload_big_winner_client");
		String req = JsonTool.maptojson(map); // 将请求参数包装为json格式字符串
		map.clear();

		PubCommonServiceImpl pubservice = new PubCommonServiceImpl();

		// updateData is used here rather than loadData; a null result still reaches the handler,
		// which reports a network error.
		PubData pubdata = pubservice.updateData(req);

		// 返回的数据将交给Handler处理
		Message msg = BigWinnerNewActivity.getHandler(activity).obtainMessage();
		msg.obj = pubdata;
		// arg1 1 routes the message to the handler's bet-result branch.
		msg.arg1 = 1;
		BigWinnerNewActivity.getHandler(activity).sendMessage(msg);
		// The activity's current dialog, set when a bet is submitted, is closed after the message
		// is queued; a null dialog is skipped.
		if (BigWinnerNewActivity.getProgressDialog(activity) != null) {
			BigWinnerNewActivity.getProgressDialog(activity).dismiss();
		}
	}
}
