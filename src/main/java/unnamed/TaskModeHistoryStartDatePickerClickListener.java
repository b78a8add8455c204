/*
 * Opens the start-date picker for the history filter, starting from the activity's calendar.
 * Setting index 0 first makes TaskModeHistoryDateSetListener store the picked date as the start.
 * No earlier selection is needed.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.TaskModeHistoryActivity;

import java.util.Calendar;

public final class TaskModeHistoryStartDatePickerClickListener implements View.OnClickListener {
	final TaskModeHistoryActivity activity;
	
	public TaskModeHistoryStartDatePickerClickListener(TaskModeHistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		TaskModeHistoryActivity.setSelectedTaskIndex(activity, 0);
		DatePickerDialog localDatePickerDialog = new DatePickerDialog(
				activity, activity.dateSetListener,
				TaskModeHistoryActivity.getCalendar(activity).get(Calendar.YEAR),
				TaskModeHistoryActivity.getCalendar(activity).get(Calendar.MONTH),
				TaskModeHistoryActivity.getCalendar(activity).get(Calendar.DAY_OF_MONTH));
		localDatePickerDialog.show();
	}
}
