/*
 * Flips the praise checkbox's checked state and label at once, then disables it until the server
 * answers. It builds the praise request as JSON and passes it to uploadPraise. The final state
 * comes from DetailMessageHandler2 code 5, which also re-enables the box.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_Info_Report_Detail_Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * 点赞按钮点击监听，切换按钮状态并提交点赞
 */
public final class PraiseClickListener2 implements View.OnClickListener {
	
	/** 外部活动 */
	final Statistic_Info_Report_Detail_Activity activity;

	public PraiseClickListener2(Statistic_Info_Report_Detail_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (Statistic_Info_Report_Detail_Activity.getGoodCheckBox(activity).isChecked()) {
			// 取消点赞，UI变化
			Statistic_Info_Report_Detail_Activity.getGoodCheckBox(activity).setChecked(false);
			Statistic_Info_Report_Detail_Activity.getGoodCheckBox(activity).setText("   赞");
		} else {
			// 点赞，UI变化
			Statistic_Info_Report_Detail_Activity.getGoodCheckBox(activity).setChecked(true);
			Statistic_Info_Report_Detail_Activity.getGoodCheckBox(activity).setText(" 取消");
		}
		// Disabling blocks a second tap while the request is in flight; the handler turns it back
		// on even when the result is null.
		Statistic_Info_Report_Detail_Activity.getGoodCheckBox(activity).setEnabled(false);
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("in_info_id", Statistic_Info_Report_Detail_Activity.getInfoId(activity));
		params.put("in_company_id", Statistic_Info_Report_Detail_Activity.getCompId(activity));
		params.put("in_user_id", Statistic_Info_Report_Detail_Activity.getUserId(activity));
		// A null or "1" own review id sends "1", which requests a praise; any other stored id,
		// e.g. "42" returned by an earlier praise, is sent as is to cancel that praise.
		if (Statistic_Info_Report_Detail_Activity.getOwnReviewId(activity) == null
				|| Statistic_Info_Report_Detail_Activity.getOwnReviewId(activity).equals("1")) {
			// 点赞
			params.put("in_review_id", "1");
		} else {
			// 取消点赞
			params.put("in_review_id", Statistic_Info_Report_Detail_Activity.getOwnReviewId(activity));
		}
		params.put("sqlType", "proc");
		params.put("sqlKey", "proc_upload_praise_client");
		String json = JsonTool
				.maptojson(params);
		// Clearing is safe once the map has been serialized, because only the json string is
		// passed on.
		params.clear();
		Statistic_Info_Report_Detail_Activity.uploadPraise(activity,json);
	}
	
}
