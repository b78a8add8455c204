package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportInfoTday;

public final class ReportRefreshClickListener implements View.OnClickListener 
{
	final ReportInfoTday activity;
	
	
	public ReportRefreshClickListener(ReportInfoTday activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		// The filter button opens the search dialog; its submit starts the reload.
		ReportInfoTday.showFilterDialog(activity);
	}
}
