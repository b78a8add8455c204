/*
 * Handles a pick in the user list. It collapses the list and resets the arrow icon and open flag,
 * just as ExpandToggleListener does when closing. It then shows the chosen entry's USERNAME in the
 * reason edit field and stores its USER_ID with setSignPhoto for the explanation upload.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.SignHistoryInfoActivity;

import java.util.Map;

public final class UserItemClickListener implements AdapterView.OnItemClickListener {
	final SignHistoryInfoActivity activity;

	public UserItemClickListener(SignHistoryInfoActivity context) {
		super();
		activity = context;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
								  View view, int position, long id) {
		SignHistoryInfoActivity.getUserListView(activity).setVisibility(
				ListView.GONE);
		SignHistoryInfoActivity.getCheckDownIcon(activity)
				.setImageResource(R.drawable.btn_down);
		SignHistoryInfoActivity.setPicCount(activity, 0);

		// position indexes getUserList directly, so the list view must show that list in the same
		// order.
		SignHistoryInfoActivity.getReasonEdit(activity).setText(
				(String) ((Map) SignHistoryInfoActivity.getUserList(activity).get(
						position)).get("USERNAME"));
		SignHistoryInfoActivity.setSignPhoto(activity, (String) ((Map) SignHistoryInfoActivity
				.getUserList(activity).get(position)).get("USER_ID"));
	}
}
