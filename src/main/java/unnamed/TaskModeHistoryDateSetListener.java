/*
 * Stores a picked date as either the start or the end of the history filter. Which one depends on
 * the activity's selected-task index, set by the picker that opened the dialog: 0 is start, 1 is
 * end, and any other value changes nothing. Each part goes through padTwoDigits, is shown
 * dash-separated, and is also kept joined without separators for queries. A new end time is
 * checked against the start time.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.TaskModeHistoryActivity;

public final class TaskModeHistoryDateSetListener implements DatePickerDialog.OnDateSetListener {
	final TaskModeHistoryActivity activity;

	public TaskModeHistoryDateSetListener(TaskModeHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view,
			int year, int monthOfYear, int dayOfMonth) {

		// Index 0 keeps the year, month and day in the keyword, start-date and end-date fields,
		// then builds the start view text and the start time from them.
		if (TaskModeHistoryActivity.getSelectedTaskIndex(activity) == 0) {
			TaskModeHistoryActivity.setSearchKeyword(activity, TaskModeHistoryActivity.padTwoDigits(year));
			// DatePicker months are zero-based, so monthOfYear + 1 gives the calendar month; for
			// example, 0 becomes 1.
			TaskModeHistoryActivity.setSearchStartDate(activity, TaskModeHistoryActivity.padTwoDigits(monthOfYear + 1));
			TaskModeHistoryActivity.setSearchEndDate(activity, TaskModeHistoryActivity.padTwoDigits(dayOfMonth));
			
			TaskModeHistoryActivity.getStartTimeView(activity).setText(TaskModeHistoryActivity.getSearchKeyword(activity) 
					+ "-" + TaskModeHistoryActivity.getSearchStartDate(activity) + "-" + TaskModeHistoryActivity.getSearchEndDate(activity));
			// The stored start time joins the same parts with no dashes, so it can be compared as
			// a plain string with the end time.
			TaskModeHistoryActivity.setStartTime(activity, TaskModeHistoryActivity.getSearchKeyword(activity) 
					+ TaskModeHistoryActivity.getSearchStartDate(activity) + TaskModeHistoryActivity.getSearchEndDate(activity));
		} else if (1 == TaskModeHistoryActivity.getSelectedTaskIndex(activity)) {
			// Index 1 keeps the end date's year, month and day in the model-name, task-name and
			// status fields.
			TaskModeHistoryActivity.setSearchModelName(activity, TaskModeHistoryActivity.padTwoDigits(year));
			TaskModeHistoryActivity.setSearchTaskName(activity, TaskModeHistoryActivity.padTwoDigits(monthOfYear + 1));
			TaskModeHistoryActivity.setSearchStatus(activity, TaskModeHistoryActivity.padTwoDigits(dayOfMonth));
			
			TaskModeHistoryActivity.getEndTimeView(activity).setText(TaskModeHistoryActivity.getSearchModelName(activity) 
					+ "-" + TaskModeHistoryActivity.getSearchTaskName(activity) + "-" + TaskModeHistoryActivity.getSearchStatus(activity));
			TaskModeHistoryActivity.setEndTime(activity, TaskModeHistoryActivity.getSearchModelName(activity) 
					+ TaskModeHistoryActivity.getSearchTaskName(activity) + TaskModeHistoryActivity.getSearchStatus(activity));
			
			// compareTo is lexicographic. When both strings are built from equal-width parts, a
			// later date compares greater, so a value above 0 means the start is after the end.
			if (TaskModeHistoryActivity.getStartTime(activity).compareTo(TaskModeHistoryActivity.getEndTime(activity)) > 0) {
				Toast localToast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！",
						Toast.LENGTH_SHORT);
				localToast.setGravity(Gravity.CENTER, 0, 0);
				localToast.show();
				// Only the visible text is reset. The stored end time keeps the rejected value,
				// and the query listener checks the same order again before searching.
				TaskModeHistoryActivity.getEndTimeView(activity).setText("请选择结束时间");
			}
		}
	}
}
