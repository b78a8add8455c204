/*
 * Records which query purpose the user tapped. It highlights the tapped row, removes the highlight
 * from the previously tapped row, and stores the row, its position and its PURPOSE value in the
 * activity for the next query.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.SignHistoryActivity;

import java.util.Map;

/**
 * 事件监听类：查询目的选择
 * 
 */
public final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SignHistoryActivity activity;

	public HistoryItemClickListener(SignHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 把选中项背景设为深色
		LinearLayout ln1 = (LinearLayout) view;
		ln1.setBackgroundResource(R.drawable.list_bg_touch);
		// 如果不是第一次选择查询目的（排除-1），之前的背景设为无线条
		if (SignHistoryActivity.getSelectedPurpose(activity) != -1
				&& SignHistoryActivity.getSelectedPurpose(activity) != position) {
			SignHistoryActivity.getSideLayout(activity).setBackgroundResource(
					R.drawable.item_no_line);
		}
		SignHistoryActivity.setSideLayout(activity, ln1);
		SignHistoryActivity.setSelectedPurpose(activity, position);
		// The position indexes the purpose items that HistoryHandler binds, and each entry is a
		// map read by its PURPOSE key.
		SignHistoryActivity.setQueryKeyword(activity, (String) ((Map) SignHistoryActivity
				.getPurposeItems(activity).get(position)).get("PURPOSE"));
	}

}
