/*
 * Toggles the current user's praise on the share. The check box and its label flip at once, the
 * box is disabled, and a stored-procedure request with the share, company, user and review ids is
 * sent through the activity. ShareInfoMessageHandler case 6 later sets the real state from the
 * reply and enables the box again.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ShareInfoActivity;

import java.util.HashMap;
import java.util.Map;

public final class PraiseClickListener implements View.OnClickListener {
	final ShareInfoActivity activity;

	public PraiseClickListener(final ShareInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// 根据点赞框的选中状况,判断是点赞还是取消赞
		if (ShareInfoActivity.getGoodCheck(this.activity).isChecked()) {
			// 更新为：取消赞
			ShareInfoActivity.getGoodCheck(this.activity).setChecked(false);
			ShareInfoActivity.getGoodCheck(this.activity).setText("   赞");
		} else {
			// 更新为：点赞
			ShareInfoActivity.getGoodCheck(this.activity).setChecked(true);
			ShareInfoActivity.getGoodCheck(this.activity).setText(" 取消");
		}
		// 先禁止点赞按钮
		ShareInfoActivity.getGoodCheck(this.activity).setEnabled(false);
		final Map<String, Object> map = new HashMap<String, Object>();
		map.put("in_info_id", ShareInfoActivity.getShareId(this.activity));
		map.put("in_company_id", ShareInfoActivity.getCompId(this.activity));
		map.put("in_user_id", ShareInfoActivity.getUserId(this.activity));
		// A missing review id and the value "1" are both sent as "1"; handler case 6 also reads
		// "1" as not praised.
		if (ShareInfoActivity.getMyReviewId(this.activity) == null || ShareInfoActivity.getMyReviewId(this.activity).equals("1")) {
			map.put("in_review_id", "1");
		} else {
			map.put("in_review_id", ShareInfoActivity.getMyReviewId(this.activity));
		}

		map.put("sqlType", "proc");
		map.put("sqlKey", "proc_upload_praise_share_client");
		final String argjson = JsonTool.maptojson(map);
		map.clear();
        ShareInfoActivity.submitPraise(this.activity, argjson);
	}
}
