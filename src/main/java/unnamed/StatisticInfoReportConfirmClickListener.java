/*
 * Closes the report list screen when clicked and hands RESULT_OK back to whichever activity
 * started it for a result.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

public final class StatisticInfoReportConfirmClickListener implements View.OnClickListener {
	final Statistic_Info_Report_List_Activity activity;
	
	public StatisticInfoReportConfirmClickListener(Statistic_Info_Report_List_Activity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		// The result has to be set before finish, or the caller gets the default canceled result
		// instead of OK.
		this.activity.setResult(Activity.RESULT_OK);
		this.activity.finish();
	}
}
