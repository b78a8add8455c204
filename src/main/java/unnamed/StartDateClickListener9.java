/*
 * Opens the list screen's date picker for the start date, first setting the selected position to 0
 * so that ListDateSetListener routes the picked date into the start filter.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.LeaveApplyListActivity;

import java.util.Calendar;

//时间选择器监听器
//时间选择响应监听器
public final class StartDateClickListener9 implements View.OnClickListener {
	final LeaveApplyListActivity activity;

	public StartDateClickListener9(LeaveApplyListActivity leaveapplylistactivity)
	{
		activity = leaveapplylistactivity;
	}

	@Override
	public void onClick(View v) {
		// If the position were left at 1 by an earlier end-date pick, the chosen date would go to
		// the end filter.
		LeaveApplyListActivity.setSelectedPosition(activity, 0);
		new DatePickerDialog(activity, activity.dateSetListener,
				LeaveApplyListActivity.getCalendar(activity).get(Calendar.YEAR), LeaveApplyListActivity.getCalendar(activity).get(Calendar.MONTH), LeaveApplyListActivity.getCalendar(activity).get(Calendar.DAY_OF_MONTH)).show();
	}

}
