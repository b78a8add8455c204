package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.LeaveApplyListActivity;

//日期选择对话框变化监听器
public final class ListDateSetListener implements DatePickerDialog.OnDateSetListener {
	final LeaveApplyListActivity activity;

	public ListDateSetListener(LeaveApplyListActivity leaveapplylistactivity)
	{
		activity = leaveapplylistactivity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		// Mode 0 sets the start date and 1 the end date; any other mode ignores the pick.
		if(LeaveApplyListActivity.getPickerMode(activity) == 0)
		{
			LeaveApplyListActivity.setStartYear(activity, LeaveApplyListActivity.formatDatePart(year));//更新日期
			// DatePicker months are zero-based, so one is added.
			LeaveApplyListActivity.setStartMonth(activity, LeaveApplyListActivity.formatDatePart(month + 1));
			LeaveApplyListActivity.setStartDay(activity, LeaveApplyListActivity.formatDatePart(dayOfMonth));
			// The label uses dashes, while the stored time has no separators so it can be compared
			// as a string.
			LeaveApplyListActivity.getStartDateText(activity).setText((new StringBuilder(String.valueOf(LeaveApplyListActivity.getStartYear(activity)))).append("-").append(LeaveApplyListActivity.getStartMonth(activity)).append("-").append(LeaveApplyListActivity.getStartDay(activity)).toString());
			LeaveApplyListActivity.setStartTime(activity, (new StringBuilder(String.valueOf(LeaveApplyListActivity.getStartYear(activity)))).append(LeaveApplyListActivity.getStartMonth(activity)).append(LeaveApplyListActivity.getStartDay(activity)).toString());
		}
		else if(1 == LeaveApplyListActivity.getPickerMode(activity))
		{
			LeaveApplyListActivity.setEndYear(activity, LeaveApplyListActivity.formatDatePart(year));//更新日期
			LeaveApplyListActivity.setEndMonth(activity, LeaveApplyListActivity.formatDatePart(month + 1));
			LeaveApplyListActivity.setEndDay(activity, LeaveApplyListActivity.formatDatePart(dayOfMonth));
			LeaveApplyListActivity.getEndDateText(activity).setText((new StringBuilder(String.valueOf(LeaveApplyListActivity.getEndYear(activity)))).append("-").append(LeaveApplyListActivity.getEndMonth(activity)).append("-").append(LeaveApplyListActivity.getEndDay(activity)).toString());
			LeaveApplyListActivity.setEndTime(activity, (new StringBuilder(String.valueOf(LeaveApplyListActivity.getEndYear(activity)))).append(LeaveApplyListActivity.getEndMonth(activity)).append(LeaveApplyListActivity.getEndDay(activity)).toString());
			
			// Only picking the end date is checked here; a start date later than the end is caught
			// by the confirm button.
			if(LeaveApplyListActivity.getStartTime(activity).compareTo(LeaveApplyListActivity.getEndTime(activity)) > 0)
			{
				//若用户提交的时间不正确时，提示用户
				Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// Only the label is reset; the end time keeps the rejected value, so the confirm
				// check still refuses it.
				LeaveApplyListActivity.getEndDateText(activity).setText("请选择结束时间");
			}
		}
	}

}
