/*
 * Cancels the report filter dialog on tap, ignoring any tap that AppUtils.isFastClick reports as
 * coming too soon after a previous one.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ReportInfoTday;

public final class CancelDialogClickListener implements View.OnClickListener 
{
	final ReportInfoTday activity;
	
	
	public CancelDialogClickListener(ReportInfoTday activity) 
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		if (!AppUtils.isFastClick())
		{
			ReportInfoTday.getFilterDialog(activity).cancel();
		}
	}
}
