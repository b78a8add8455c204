/*
 * Cancels the activity's filter dialog on click. Unlike the query listener, it runs no search and
 * leaves the stored filter times as they are.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.TaskModeHistoryActivity;

public final class TaskModeHistoryCancelClickListener implements View.OnClickListener {
	final TaskModeHistoryActivity activity;
	
	public TaskModeHistoryCancelClickListener(TaskModeHistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		TaskModeHistoryActivity.getFilterDialog(activity).cancel();
	}
}
