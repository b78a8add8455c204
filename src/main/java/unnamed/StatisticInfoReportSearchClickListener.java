/*
 * Starts a fresh report search from the keyword box. It sets the keyword to a non-null string,
 * empties the current draft list and tells its adapter, and puts an empty adapter on the pull
 * list. Then it asks the activity to search with dash-free start and end times. The editor
 * listener repeats these steps for the keyboard action.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;

import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StatisticInfoReportSearchClickListener implements View.OnClickListener {
	final Statistic_Info_Report_List_Activity activity;
	
	public StatisticInfoReportSearchClickListener(Statistic_Info_Report_List_Activity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		Statistic_Info_Report_List_Activity.setKeyword(activity, Statistic_Info_Report_List_Activity.getKeywordInput(activity).getText().toString());
		// An empty or null keyword is stored as "", so searchReports never receives null.
		if ("".equals(Statistic_Info_Report_List_Activity.getKeyword(activity)) || Statistic_Info_Report_List_Activity.getKeyword(activity) == null) {
			Statistic_Info_Report_List_Activity.setKeyword(activity, "");
		}

		if (Statistic_Info_Report_List_Activity.getReportDrafts(activity) != null){
			// The draft list or its adapter may not exist yet. When both do, clearing the list and
			// then notifying the adapter empties the visible rows before new results arrive.
			Statistic_Info_Report_List_Activity.getReportDrafts(activity).clear();
		}
		if (Statistic_Info_Report_List_Activity.getAdapter(activity) != null){
			Statistic_Info_Report_List_Activity.getAdapter(activity).notifyDataSetChanged();
		}
	
		List<Map<String, Object>> employeeList = new ArrayList<Map<String, Object>>();
		employeeList.removeAll(employeeList);
		
		// Giving the pull list an adapter with no items blanks it at once.
		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity.getApplicationContext(), android.R.layout.simple_list_item_1);
		Statistic_Info_Report_List_Activity.getmPullAwePrenticePartnerlistr(activity).setAdapter(arrayAdapter);
		
		// Every "-" is removed from both times, so a dashed date string becomes digits only. The
		// two trailing "1" arguments are always passed unchanged.
		Statistic_Info_Report_List_Activity.searchReports(activity, Statistic_Info_Report_List_Activity.getKeyword(activity), Statistic_Info_Report_List_Activity.getType(activity),
				Statistic_Info_Report_List_Activity.getStartTime(activity).replace("-", ""), Statistic_Info_Report_List_Activity.getEndTime(activity).replace("-", ""), 
				"1", "1");
	}
}
