/*
 * Confirm button of the list's filter dialog: it refuses a start date later than the end date with
 * a centered toast; otherwise it resets paging to page 1, empties the shown list, fills any unset
 * bound with a wide default range and loads the first page before closing the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.LeaveApplyListActivity;

//过滤确认按钮监听器
public final class FilterConfirmClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final LeaveApplyListActivity activity;

	public FilterConfirmClickListener(LeaveApplyListActivity leaveapplylistactivity, Dialog dialog1)
	{
		activity = leaveapplylistactivity;
		dialog = dialog1;
	}

	public void onClick(View v)
	{
		if(AppUtils.isFastClick())
			return;
		
		// Dates are stored as yyyyMMdd strings, so string order is date order: start 20240301
		// against end 20240215 compares > 0 and is refused.
		if(LeaveApplyListActivity.getStartTime(activity).compareTo(LeaveApplyListActivity.getEndTime(activity)) > 0)
		{
			//若查询的起始日期大于结束日期则给予提示
			Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();		
		}
		else
		{
			// Paging restarts at 1 so the load handler's lastPage check and later pull-to-load
			// steps count from the first page.
			activity.currentPage = 1;
			if(LeaveApplyListActivity.getDataList(activity) != null)
				LeaveApplyListActivity.getDataList(activity).clear();
			if(LeaveApplyListActivity.getAdapter(activity) != null)
				LeaveApplyListActivity.getAdapter(activity).notifyDataSetChanged();
			
			// A date left at its placeholder in this dialog means no bound and takes the default; a
			// picked date stays, so the later pages keep the range.
			if("请选择开始时间".equals(LeaveApplyListActivity.getStartDateView(activity).getText().toString()))
				LeaveApplyListActivity.setStartTime(activity, "20110101");
			if("请选择结束时间".equals(LeaveApplyListActivity.getEndDateView(activity).getText().toString()))
				LeaveApplyListActivity.setEndTime(activity, "20990101");
			// loadPage runs after the defaults are stored, so the request carries the final range.
			activity.loadPage(activity.currentPage);
			dialog.cancel();
		}
	}
}
