/*
 * Click handler for the like checkbox on the detail screen. It flips the checked state and label,
 * disables the box, and sends a stored procedure call through startUpdateData. The request JSON
 * carries the report id, the current user's company and user ids, and a review id.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

import java.util.HashMap;
import java.util.Map;

public final class PraiseClickListener5 implements View.OnClickListener {
	final Statistic_CustomerReportRecordDetailActivity activity;

	public PraiseClickListener5(
			Statistic_CustomerReportRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The toggle is set by hand to the opposite state: checked shows the cancel label,
		// unchecked shows the like label.
		if (Statistic_CustomerReportRecordDetailActivity.getGoodBox(
				this.activity).isChecked()) {
			Statistic_CustomerReportRecordDetailActivity
					.getGoodBox(this.activity).setChecked(false);
			Statistic_CustomerReportRecordDetailActivity
					.getGoodBox(this.activity).setText("   赞");
		} else {
			Statistic_CustomerReportRecordDetailActivity
					.getGoodBox(this.activity).setChecked(true);
			Statistic_CustomerReportRecordDetailActivity
					.getGoodBox(this.activity).setText(" 取消");
		}
		// A disabled box fires no clicks, so this handler cannot send another toggle until
		// something re-enables the box.
		Statistic_CustomerReportRecordDetailActivity.getGoodBox(
				this.activity).setEnabled(false);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("in_info_id", Statistic_CustomerReportRecordDetailActivity
				.getReportId(this.activity));
		map.put("in_company_id", Statistic_CustomerReportRecordDetailActivity
				.getCurrentUser(this.activity).getCompId());
		map.put("in_user_id", Statistic_CustomerReportRecordDetailActivity
				.getCurrentUser(this.activity).getUserId());
		// A null review id and the value "1" both end up sending "1".
		if ((Statistic_CustomerReportRecordDetailActivity.getCurrentReviewId(this.activity)) != null
				&& (!(Statistic_CustomerReportRecordDetailActivity
						.getCurrentReviewId(this.activity).equals("1"))))
			map.put(
					"in_review_id",
					Statistic_CustomerReportRecordDetailActivity
							.getCurrentReviewId(this.activity));
		else {
			map.put("in_review_id", "1");
		}
		map.put("sqlType", "proc");
		map.put("sqlKey", "proc_upload_customer_praise_client");
		String searchParam = JsonTool.maptojson(map);
		// The map is cleared only after maptojson has read its entries.
		map.clear();
		Statistic_CustomerReportRecordDetailActivity.startUpdateData(
				this.activity, searchParam);
	}
}
