/*
 * Applies the filter dialog's keyword and date range and reloads the submitted report list from
 * page 1. An unset date falls back to a wide default, a range whose start sorts after its end is
 * refused with a toast, and the dialog closes only after a load has started.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportInfoTday;

/**
 * 按条件查询
 */
public final class ReportSearchClickListener implements View.OnClickListener 
{
	final ReportInfoTday activity;
	
	
	public ReportSearchClickListener(ReportInfoTday activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		if (!AppUtils.isFastClick())
		{
	
			ReportInfoTday.setKeyword(activity, activity.searchKeyEdit.getText().toString().trim());
			// The placeholder texts mean a date was not picked. The emptiness check uses the
			// untrimmed box, so a box holding only spaces takes the second branch, and the keyword
			// is still empty because it was trimmed above.
			if(activity.searchKeyEdit.length() == 0 && "请选择开始时间".equals(activity.startDateView.getText().toString())
	   				&& "请选择结束时间".equals(activity.endDateView.getText().toString()))
	   		{
	   			ReportInfoTday.setMinDate(activity, "20110101");
	   			ReportInfoTday.setReportToken(activity, "20990101");
	   			ReportInfoTday.setKeyword(activity, "");
	   		}
	   		else if("请选择开始时间".equals(activity.startDateView.getText().toString())
	   				&& "请选择结束时间".equals(activity.endDateView.getText().toString()))
	   		{
	   			ReportInfoTday.setMinDate(activity, "20110101");
	   			ReportInfoTday.setReportToken(activity, "20990101");
	   		}
	   		else if("请选择开始时间".equals(activity.startDateView.getText().toString()))
	   		{
	   			ReportInfoTday.setMinDate(activity, "20110101");
	   		}
	   		else if("请选择结束时间".equals(activity.endDateView.getText().toString()))
	   		{
	   			ReportInfoTday.setReportToken(activity, "20990101");
	   		}
	   		
	   		// Dates are compared as strings; with both defaults "20110101" sorts before
	   		// "20990101", so the search goes ahead.
	   		if(ReportInfoTday.getMinDate(activity).compareTo(ReportInfoTday.getReportToken(activity)) > 0)
	   		{
	   			Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！",Toast.LENGTH_SHORT);
	   			toast.setGravity(Gravity.CENTER, 0, 0);
	   			toast.show();
	   			return;
	   		}
			
			(ReportInfoTday.getReportList(activity)).clear();
			activity.pageNumber = 1;
			activity.pageIndex = 1;
			
			ReportInfoTday.getListView(activity).setPullLoadEnable(true);
			
			if(ReportInfoTday.getAdapter(activity) != null)
			{
				(ReportInfoTday.getAdapter(activity)).notifyDataSetChanged();
			}
			
			ReportInfoTday.loadPage(activity, activity.pageIndex, ReportInfoTday.getKeyword(activity));
			ReportInfoTday.getFilterDialog(activity).cancel();
		}
	}
}
