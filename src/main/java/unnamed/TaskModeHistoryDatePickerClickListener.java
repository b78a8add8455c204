/*
 * Opens the end-date picker for the history filter, but only once a start date has been chosen.
 * Otherwise it shows a centered toast asking for the start date first.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.TaskModeHistoryActivity;

import java.util.Calendar;

public final class TaskModeHistoryDatePickerClickListener implements View.OnClickListener {
	final TaskModeHistoryActivity activity;
	
	public TaskModeHistoryDatePickerClickListener(TaskModeHistoryActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		CharSequence charSequence = TaskModeHistoryActivity.getStartTimeView(activity).getText().toString();
		// While the start view still shows the placeholder prompt string, no start date has been
		// picked.
		if (!"请选择开始时间".equals(charSequence)) {
			// TaskModeHistoryDateSetListener reads index 1 as the end date and fills the end view
			// and end time from the picked day.
			TaskModeHistoryActivity.setSelectedTaskIndex(activity, 1);
			DatePickerDialog datePickerDialog = new DatePickerDialog(
					activity, activity.dateSetListener,
					TaskModeHistoryActivity.getCalendar(activity).get(Calendar.YEAR),
					TaskModeHistoryActivity.getCalendar(activity).get(Calendar.MONTH),
					TaskModeHistoryActivity.getCalendar(activity).get(Calendar.DAY_OF_MONTH));
			datePickerDialog.show();
		} else {
			Toast localToast = Toast.makeText(activity,
					"请先选择开始时间！", Toast.LENGTH_SHORT);
			localToast.setGravity(Gravity.CENTER, 0, 0);
			localToast.show();
		}
	}
}
