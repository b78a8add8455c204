/*
 * Runs the filtered history query. A start time later than the end time gets a toast, and the
 * filter dialog stays open. Otherwise it resets paging to the first page, empties the shown tasks,
 * and shows a progress dialog. Then it asks the activity to reload for the selected model id and
 * dismisses the filter dialog.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.TaskModeHistoryActivity;

public final class TaskModeHistoryQueryClickListener implements View.OnClickListener {
	final TaskModeHistoryActivity activity;
	
	public TaskModeHistoryQueryClickListener(TaskModeHistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// Both times are digit strings without separators, as stored by the date-set listener, so
		// compareTo orders them like dates.
		if (TaskModeHistoryActivity.getStartTime(activity).compareTo(TaskModeHistoryActivity.getEndTime(activity)) > 0) {
			Toast localToast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！",
					Toast.LENGTH_SHORT);
			localToast.setGravity(Gravity.CENTER, 0, 0);
			localToast.show();
		} else {
			this.activity.currentPage = 1;
			// pageSize stays 1 until the first response sets the real page count.
			this.activity.pageSize = 1;
			if (TaskModeHistoryActivity.getModelInfoList(activity) != null){
				TaskModeHistoryActivity.getModelInfoList(activity).clear();
			}
			if (TaskModeHistoryActivity.getModelAdapter(activity) != null){
				TaskModeHistoryActivity.getModelAdapter(activity).notifyDataSetChanged();
			}
			// A new progress dialog is made for each query. The message handler dismisses it when
			// a result arrives.
			TaskModeHistoryActivity.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
			TaskModeHistoryActivity.getProgressDialog(activity).show();
			
			TaskModeHistoryActivity.reloadModelHistory(activity, TaskModeHistoryActivity.getModelId(activity));
			TaskModeHistoryActivity.getFilterDialog(activity).dismiss();
		}
	}
}
