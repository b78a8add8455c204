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
		// The year, month and day are stored before the range check, so they keep a rejected date
		// even when the displayed text is left unchanged.
		LeaveApplyInfoActivity.setYear(activity, LeaveApplyInfoActivity.formatDatePart(year));//更新日期
		// DatePicker months are zero-based, so one is added before formatting.
		LeaveApplyInfoActivity.setMonth(activity, LeaveApplyInfoActivity.formatDatePart(month + 1));
		LeaveApplyInfoActivity.setDay(activity, LeaveApplyInfoActivity.formatDatePart(dayOfMonth));
		String date = (new StringBuilder(String.valueOf(LeaveApplyInfoActivity.getYear(activity)))).append(LeaveApplyInfoActivity.getMonth(activity)).append(LeaveApplyInfoActivity.getDay(activity)).toString();
		
		// Slashes are stripped so the bounds compare as plain strings with the yyyyMMdd value
		// built above; this only orders correctly if every part has a fixed width.
		if(date.compareTo(LeaveApplyInfoActivity.getVacationStartTime(activity).replaceAll("/","")) < 0)
		{
			//若用户提交的时间不正确时，提示用户
			Toast toast = Toast.makeText(activity, "请选择正确的时间！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		else if(date.compareTo(LeaveApplyInfoActivity.getVacationEndTime(activity).replaceAll("/","")) > 0)
		{
			//若用户提交的时间不正确时，提示用户
			Toast toast = Toast.makeText(activity, "请选择正确的时间！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		else
		{
			//更新起始日期显示
			LeaveApplyInfoActivity.getRevokeTimeText(activity).setText((new StringBuilder(String.valueOf(LeaveApplyInfoActivity.getYear(activity)))).append("/").append(LeaveApplyInfoActivity.getMonth(activity)).append("/").append(LeaveApplyInfoActivity.getDay(activity)).toString());
		}
	}

}
