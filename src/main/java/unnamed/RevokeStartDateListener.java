/*
 * Checks a revoke date picked on the detail screen against the leave's own range before showing
 * it. The picked parts are stored in the activity, joined as yyyyMMdd and compared as strings with
 * the leave's start and end times after their slashes are removed. Inside the range the field
 * shows yyyy/MM/dd; outside it, only a toast appears and the field keeps its old text.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.LeaveApplyInfoActivity;

//日期选择对话框变化监听器
public final class RevokeStartDateListener implements DatePickerDialog.OnDateSetListener {
	final LeaveApplyInfoActivity activity;

	public RevokeStartDateListener(LeaveApplyInfoActivity leaveapplyinfoactivity)
	{
		activity = leaveapplyinfoactivity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		LeaveApplyInfoActivity.setSelectedYear(activity, LeaveApplyInfoActivity.formatTwoDigits(year));//更新日期
		LeaveApplyInfoActivity.setSelectedMonth(activity, LeaveApplyInfoActivity.formatTwoDigits(month + 1));
		LeaveApplyInfoActivity.setSelectedDay(activity, LeaveApplyInfoActivity.formatTwoDigits(dayOfMonth));
		// Month is shifted from zero-based, so March (2) is stored from 3 before joining.
		String date = (new StringBuilder(String.valueOf(LeaveApplyInfoActivity.getSelectedYear(activity)))).append(LeaveApplyInfoActivity.getSelectedMonth(activity)).append(LeaveApplyInfoActivity.getSelectedDay(activity)).toString();
		
		// Example: the leave 2024/03/01 to 2024/03/05 becomes 20240301 to 20240305; picking
		// 20240228 is refused, and both 20240301 and 20240305 are accepted because the bounds are
		// inclusive.
		if(date.compareTo(LeaveApplyInfoActivity.getStartTime(activity).replaceAll("/","")) < 0)
		{
			//若用户提交的时间不正确时，提示用户
			Toast toast = Toast.makeText(activity, "请选择正确的时间！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		else if(date.compareTo(LeaveApplyInfoActivity.getEndTime(activity).replaceAll("/","")) > 0)
		{
			//若用户提交的时间不正确时，提示用户
			Toast toast = Toast.makeText(activity, "请选择正确的时间！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		else
		{
			//更新起始日期显示
			LeaveApplyInfoActivity.getRevokedTimeEdit(activity).setText((new StringBuilder(String.valueOf(LeaveApplyInfoActivity.getSelectedYear(activity)))).append("/").append(LeaveApplyInfoActivity.getSelectedMonth(activity)).append("/").append(LeaveApplyInfoActivity.getSelectedDay(activity)).toString());
		}
	}

}
