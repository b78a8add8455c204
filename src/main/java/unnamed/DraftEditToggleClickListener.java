/*
 * Toggles the draft list between browse and edit mode, using the button's own label as the state.
 * The label "编辑" (edit) enters edit mode and changes the label to "取消" (cancel); any other label
 * leaves edit mode.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.DraftListActivity;

public final class DraftEditToggleClickListener implements View.OnClickListener {
	public DraftEditToggleClickListener(DraftListActivity activity) {
		this.activity = activity;
	}

	final DraftListActivity activity;
	
	@Override
	public final void onClick(View v) {
		if ("编辑".equals(DraftListActivity.getNextButton(activity).getText().toString())) {
			// Entering edit mode marks every draft selectable and unchecked before the adapter
			// redraws and the bottom bar appears.
			for (int i = 0; i < DraftListActivity.getDrafts(activity).size(); i++) {
				DraftListActivity.getDrafts(activity).get(i).setIsselect("1");
				DraftListActivity.getDrafts(activity).get(i).setIscheck("0");
			}
			DraftListActivity.getMyAdapter(activity).notifyDataSetChanged();
			DraftListActivity.getNextButton(activity).setText("取消");
			DraftListActivity.getBottomLayout(activity).setVisibility(View.VISIBLE);
			
		} 
		//取消
		else {
			// Leaving edit mode clears both flags on every draft, so no check is carried into the
			// next edit session.
			for (int i = 0; i < DraftListActivity.getDrafts(activity).size(); i++) {
				DraftListActivity.getDrafts(activity).get(i).setIsselect("0");
				DraftListActivity.getDrafts(activity).get(i).setIscheck("0");
			}
			// The adapter is notified only after the flag loop, so rows redraw with the new state.
			DraftListActivity.getMyAdapter(activity).notifyDataSetChanged();
			DraftListActivity.getNextButton(activity).setText("编辑");
			DraftListActivity.getBottomLayout(activity).setVisibility(View.GONE);
			
		}
	}

}
