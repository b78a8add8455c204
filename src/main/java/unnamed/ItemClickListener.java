/*
 * Opens the detail screen for a tapped message row. It copies that row's raw server fields into an
 * Intent stored on the fragment and reformats the creation and expiry stamps for display. It then
 * starts the detail activity for a result with request code 2, which the fragment's
 * onActivityResult uses to update the list.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.android.orderlier0.ui.MessageInfoActivity;

import java.util.List;
import java.util.Map;

/**
 * 列表项点击事件处理.
 * 
 */
final class ItemClickListener implements AdapterView.OnItemClickListener {
	final MessageListFragment fragment;

	ItemClickListener(MessageListFragment fragment,
			List allItems2) {
		this.fragment = fragment;
		this.allItems = allItems2;
	}

	/**
	 * The raw row maps handed over by showMessages; each showMessages call installs a new
	 * listener, so this points at the list that was current at that time.
	 */
	private final List allItems;

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		fragment.intent = new Intent(fragment.getActivity(),
				MessageInfoActivity.class);
		fragment.intent.putExtra("compId", fragment.compId);
		fragment.intent.putExtra("userId", fragment.userId);
		// List positions are one ahead of the data: position p reads entry p - 1, so position 1
		// opens the first row.
		fragment.intent.putExtra("shareId",
				(String) ((Map) allItems.get(position - 1)).get("id"));
		fragment.intent.putExtra("title", (String) ((Map) allItems
				.get(position - 1)).get("title"));
		String creattime_tmp = (String) ((Map) allItems.get(position - 1))
				.get("creatTime");
		// Only a 14-character stamp is reformatted, from the pattern yyyyMMddHHmmss to yyyy-MM-dd
		// HH:mm:ss; a missing or differently sized value is sent as an empty string.
		if (creattime_tmp != null && creattime_tmp.length() == 14) {
			creattime_tmp = creattime_tmp.substring(0, 4) + "-"
					+ creattime_tmp.substring(4, 6) + "-"
					+ creattime_tmp.substring(6, 8) + " "
					+ creattime_tmp.substring(8, 10) + ":"
					+ creattime_tmp.substring(10, 12) + ":"
					+ creattime_tmp.substring(12, 14);
		} else {
			creattime_tmp = "";
		}
		fragment.intent.putExtra("creattime", creattime_tmp);
		fragment.intent.putExtra("author", (String) ((Map) allItems
				.get(position - 1)).get("author"));
		fragment.intent.putExtra("content", (String) ((Map) allItems
				.get(position - 1)).get("content"));
		String exp_time_tmp = (String) ((Map) allItems.get(position - 1))
				.get("expTime");
		// The expiry stamp follows the same rule with 8 characters, yyyyMMdd becoming yyyy-MM-dd;
		// anything else is sent as an empty string.
		if (exp_time_tmp != null && exp_time_tmp.length() == 8) {
			exp_time_tmp = exp_time_tmp.substring(0, 4) + "-"
					+ exp_time_tmp.substring(4, 6) + "-"
					+ exp_time_tmp.substring(6, 8);
		} else {
			exp_time_tmp = "";
		}
		fragment.intent.putExtra("exptime", exp_time_tmp);
		fragment.intent.putExtra("type", (String) ((Map) allItems
				.get(position - 1)).get("type"));
		fragment.intent.putExtra("isreaded", (String) ((Map) allItems
				.get(position - 1)).get("isreaded"));
		// 是否要填写说明
		fragment.intent.putExtra("is_feedback", (String) ((Map) allItems
				.get(position - 1)).get("is_feedback"));
		// 反馈内容
		fragment.intent.putExtra("feedback", (String) ((Map) allItems
				.get(position - 1)).get("feedback"));
		// 不回复理由
		fragment.intent.putExtra("not_feedback_remark",
				(String) ((Map) allItems.get(position - 1))
						.get("not_feedback_remark"));
		fragment.intent.putExtra("Exp_Flag1", (String) ((Map) allItems
				.get(position - 1)).get("Exp_Flag1"));
		fragment.intent.putExtra("Exp_Flag2", (String) ((Map) allItems
				.get(position - 1)).get("Exp_Flag2"));
		// Request code 2 routes the detail screen's result to case 2 of
		// MessageListFragment.onActivityResult.
		fragment.startActivityForResult(fragment.intent, 2);
	}
}// END-LISTENER
