/*
 * Receives the date chosen in the list screen's date picker and routes it to the start or end
 * filter by the activity's selected position: 0 for start, 1 for end, set by the click listener
 * that opened the picker. Each part is padded by padTwoDigits, shown as yyyy-MM-dd in the date
 * view and stored as yyyyMMdd for the query. Any other position is ignored.
 */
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
		if(LeaveApplyListActivity.getSelectedPosition(activity) == 0)
		{
			LeaveApplyListActivity.setFilterFieldU(activity, LeaveApplyListActivity.padTwoDigits(year));//更新日期
			// DatePicker months are zero-based, so March arrives as 2 and is stored from 3.
			LeaveApplyListActivity.setFilterFieldV(activity, LeaveApplyListActivity.padTwoDigits(month + 1));
			LeaveApplyListActivity.setFilterFieldW(activity, LeaveApplyListActivity.padTwoDigits(dayOfMonth));
			LeaveApplyListActivity.getStartDateView(activity).setText((new StringBuilder(String.valueOf(LeaveApplyListActivity.getFilterFieldU(activity)))).append("-").append(LeaveApplyListActivity.getFilterFieldV(activity)).append("-").append(LeaveApplyListActivity.getFilterFieldW(activity)).toString());
			LeaveApplyListActivity.setStartTime(activity, (new StringBuilder(String.valueOf(LeaveApplyListActivity.getFilterFieldU(activity)))).append(LeaveApplyListActivity.getFilterFieldV(activity)).append(LeaveApplyListActivity.getFilterFieldW(activity)).toString());
		}
		else if(1 == LeaveApplyListActivity.getSelectedPosition(activity))
		{
			LeaveApplyListActivity.setFilterFieldX(activity, LeaveApplyListActivity.padTwoDigits(year));//更新日期
			LeaveApplyListActivity.setFilterFieldY(activity, LeaveApplyListActivity.padTwoDigits(month + 1));
			LeaveApplyListActivity.setFilterFieldZ(activity, LeaveApplyListActivity.padTwoDigits(dayOfMonth));
			LeaveApplyListActivity.getEndDateView(activity).setText((new StringBuilder(String.valueOf(LeaveApplyListActivity.getFilterFieldX(activity)))).append("-").append(LeaveApplyListActivity.getFilterFieldY(activity)).append("-").append(LeaveApplyListActivity.getFilterFieldZ(activity)).toString());
			LeaveApplyListActivity.setEndTime(activity, (new StringBuilder(String.valueOf(LeaveApplyListActivity.getFilterFieldX(activity)))).append(LeaveApplyListActivity.getFilterFieldY(activity)).append(LeaveApplyListActivity.getFilterFieldZ(activity)).toString());
			
			// Only the end branch checks the order: with start 20240301, picking end 20240101
			// compares > 0, so a toast shows and the view reverts to its placeholder. The stored
			// end time keeps 20240101, so FilterConfirmClickListener's own check still refuses the
			// range.
			if(LeaveApplyListActivity.getStartTime(activity).compareTo(LeaveApplyListActivity.getEndTime(activity)) > 0)
			{
				//若用户提交的时间不正确时，提示用户
				Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				LeaveApplyListActivity.getEndDateView(activity).setText("请选择结束时间");
			}
		}
	}

}
