/*
 * Opens a date picker on the detail screen, starting at the activity's calendar date and reporting
 * the choice to the activity's dateSetListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.LeaveApplyInfoActivity;

import java.util.Calendar;

//日期选择响应监听器
public final class OpenDatePickerListener implements View.OnClickListener {
	final LeaveApplyInfoActivity activity;

	public OpenDatePickerListener(LeaveApplyInfoActivity leaveapplyinfoactivity)
	{
		activity = leaveapplyinfoactivity;
	}

	@Override
	public void onClick(View v) {
		// Calendar.MONTH is zero-based, as DatePickerDialog expects, so no offset is needed.
		new DatePickerDialog(activity, activity.dateSetListener,
				LeaveApplyInfoActivity.getCalendar(activity).get(Calendar.YEAR), LeaveApplyInfoActivity.getCalendar(activity).get(Calendar.MONTH), LeaveApplyInfoActivity.getCalendar(activity).get(Calendar.DAY_OF_MONTH)).show();
	}

}
