/*
 * Posts a new review for the activity's current info ID on a background thread and sends the
 * PubData result, possibly null, to the activity's handler as arg1 4. The handler builds the shown
 * reply from the activity's reply content, not from the reviewContent passed here.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交评论的线程，结果交给活动的Handler处理
 */
public final class ReviewUploadThread extends Thread {
	/** 外部活动 */
	final Statistic_Info_Report_Detail_Activity activity;
	/** 评论内容 */
	private final String reviewContent;
	public ReviewUploadThread(Statistic_Info_Report_Detail_Activity activity,final String reviewContent) {
		super();
		this.activity = activity;
		this.reviewContent = reviewContent;
	}
	
	@Override
	public final void run() {
		PubData pubData;
		Message msg;
		Map<String, Object> parma = new HashMap<String, Object>();
		parma.put("in_user_id", Statistic_Info_Report_Detail_Activity.getUserId(activity));
		parma.put("in_company_id", Statistic_Info_Report_Detail_Activity.getCompId(activity));
		parma.put("in_info_id", Statistic_Info_Report_Detail_Activity.getInfoId(activity));
		// The content is sent as given; no trimming or empty check happens in this class.
		parma.put("reviewcontent", reviewContent);
		parma.put("sqlType","proc");
		parma.put("sqlKey", "proc_upload_reviewinfo_client");
		String json = JsonTool.maptojson(parma);
		parma.clear();
		pubData = new PubCommonServiceImpl().updateData(
				json);
		msg = Statistic_Info_Report_Detail_Activity.getHandler(activity).obtainMessage();
		msg.obj = pubData;
		// Code 4 selects the reply-posted case, which prepends the reply only when the result is
		// non-null.
		msg.arg1 = 4;
		Statistic_Info_Report_Detail_Activity.getHandler(activity).sendMessage(msg);
	}
	
}
