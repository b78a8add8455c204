/*
 * Sends a refresh click to the activity's search dialog. No data is loaded or cleared here.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

public final class StatisticInfoReportRefreshClickListener implements View.OnClickListener {
	final Statistic_Info_Report_List_Activity activity;
	
	public StatisticInfoReportRefreshClickListener(Statistic_Info_Report_List_Activity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		Statistic_Info_Report_List_Activity.showSearchDialog(activity);
	}
}
