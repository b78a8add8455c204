/*
 * Toggles the user list under the info panel. The activity's picCount value serves as an open
 * flag: 0 means collapsed and 1 means expanded. Each click flips the list visibility, the arrow
 * icon and that flag together.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.SignHistoryInfoActivity;

final class ExpandToggleListener implements View.OnClickListener {
	final InfoMessageHandler panel;

	ExpandToggleListener(InfoMessageHandler MessagePanel) {
		panel = MessagePanel;
    }

	@Override
	public final void onClick(View v) {
		// UserItemClickListener also sets the flag to 0 when it hides the list, so the next click
		// here opens it again.
		if (SignHistoryInfoActivity.getPicCount(panel.activity) == 0) {

			SignHistoryInfoActivity.getUserListView(panel.activity)
					.setVisibility(ListView.VISIBLE);
			SignHistoryInfoActivity.getCheckDownIcon(panel.activity)
					.setImageResource(R.drawable.btn_up);
			SignHistoryInfoActivity.setPicCount(panel.activity, 1);

		} else {
			SignHistoryInfoActivity.getUserListView(panel.activity)
					.setVisibility(ListView.GONE);
			SignHistoryInfoActivity.getCheckDownIcon(panel.activity)
					.setImageResource(R.drawable.btn_down);
			SignHistoryInfoActivity.setPicCount(panel.activity, 0);

		}
	}

}
