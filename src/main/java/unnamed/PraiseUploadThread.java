/*
 * Sends a praise or unpraise request on a background thread and posts the result, possibly null,
 * to the activity's handler as arg1 5. DetailMessageHandler2 then updates praiseList and
 * re-enables the checkbox.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

/**
 * 提交点赞或取消点赞的线程，结果交给活动的Handler处理
 */
public final class PraiseUploadThread extends Thread {
	/** 外部活动 */
	final Statistic_Info_Report_Detail_Activity activity;
	/** 点赞信息 */
	private final String json;
	public PraiseUploadThread(Statistic_Info_Report_Detail_Activity activity,final String json) {
		super();
		this.activity = activity;
		this.json = json;
	}
	
	@Override
	public final void run() {
		// The blocking service call runs on this thread, not the UI thread.
		PubData pubData = new PubCommonServiceImpl().updateData(
				json);
		// obtainMessage takes a pooled message already targeted at this handler, so sendMessage
		// delivers it on the handler's thread.
		Message msg = Statistic_Info_Report_Detail_Activity.getHandler(activity).obtainMessage();
		msg.obj = pubData;
		msg.arg1 = 5;
		Statistic_Info_Report_Detail_Activity.getHandler(activity).sendMessage(msg);
	}
	
}
