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
		// The whole reload is left to ReportInfoTday.refresh. This listener keeps no state.
		ReportInfoTday.refresh(activity);
	}
}
