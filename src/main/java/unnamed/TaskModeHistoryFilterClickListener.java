/*
 * Opens the activity's filter dialog on click. The query listener dismisses that dialog after a
 * search, and the cancel listener cancels it.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.TaskModeHistoryActivity;

public final class TaskModeHistoryFilterClickListener implements View.OnClickListener {
	final TaskModeHistoryActivity activity;
	
	public TaskModeHistoryFilterClickListener(TaskModeHistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		TaskModeHistoryActivity.showFilterDialog(activity);
	}
}
