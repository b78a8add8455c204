/*
 * Closes the task history screen when its back control is clicked, without setting a result first.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.TaskModeHistoryActivity;

public final class TaskModeHistoryBackClickListener implements View.OnClickListener {
	final TaskModeHistoryActivity activity;
	
	public TaskModeHistoryBackClickListener(TaskModeHistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		this.activity.finish();
	}
}
