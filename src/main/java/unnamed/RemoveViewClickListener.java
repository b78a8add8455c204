/*
 * Closes the options overlay by removing its view from the overlay manager.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ShareExamReportActivity_New;

public final class RemoveViewClickListener
  implements View.OnClickListener
{
	final ShareExamReportActivity_New activity;
	
	public RemoveViewClickListener(ShareExamReportActivity_New paramActivity) {
		this.activity = paramActivity;
	}
  
	@Override
	public void onClick(View view) {
		// Clicks that AppUtils.isFastClick reports as too quick are dropped before they reach the
		// removal.
		if(AppUtils.isFastClick()) return;
		ShareExamReportActivity_New.getOverlayManager(this.activity).removeView(ShareExamReportActivity_New.getOptionsView(this.activity));
	}
}
