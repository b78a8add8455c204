/*
 * Runs the same fresh report search as the search button, but from the keyword field's editor
 * action. It stores a non-null keyword, clears the drafts and notifies their adapter, and sets an
 * empty ArrayAdapter on the pull list. Then it calls searchReports with both times stripped of
 * dashes and the fixed "1", "1" arguments.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StatisticInfoReportSearchEditorListener implements TextView.OnEditorActionListener {
	final Statistic_Info_Report_List_Activity activity;
	
	public StatisticInfoReportSearchEditorListener(Statistic_Info_Report_List_Activity activity){
		this.activity = activity;
	}
	
	@Override
	public final boolean onEditorAction(TextView view,
			int actionId, KeyEvent event) {
		// IME_NULL with an ACTION_UP key event is the Enter key release, so one press starts one
		// search, not one on key down as well. A soft keyboard may send it once with a null event.
		if ((actionId == EditorInfo.IME_NULL)
				&& (event == null || event.getAction() == KeyEvent.ACTION_UP)) {
			
			// The keyword is read again from the input box each time, so edits made since the last
			// search take effect.
			Statistic_Info_Report_List_Activity.setKeyword(this.activity, Statistic_Info_Report_List_Activity.getKeywordInput(activity).getText().toString());
			
			// After this check the stored keyword is never null, so the later getKeyword calls
			// always hand searchReports a string.
			if ("".equals(Statistic_Info_Report_List_Activity.getKeyword(this.activity)) || Statistic_Info_Report_List_Activity.getKeyword(activity) == null) {
				Statistic_Info_Report_List_Activity.setKeyword(this.activity, "");
			}

			// The draft list and its adapter may both be missing on the first search, which is why
			// each is checked for null before use.
			if (Statistic_Info_Report_List_Activity.getReportDrafts(activity) != null){
				Statistic_Info_Report_List_Activity.getReportDrafts(activity).clear();
			}
			if (Statistic_Info_Report_List_Activity.getAdapter(activity) != null){
				Statistic_Info_Report_List_Activity.getAdapter(activity).notifyDataSetChanged();
			}
		
			List<Map<String, Object>> employeeList = new ArrayList<Map<String, Object>>();
			employeeList.removeAll(employeeList);
			
			// An adapter with no items clears the pull list immediately, so old rows do not stay
			// on screen while the new results are pending.
			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity.getApplicationContext(), android.R.layout.simple_list_item_1);
			Statistic_Info_Report_List_Activity.getmPullAwePrenticePartnerlistr(activity).setAdapter(arrayAdapter);
			
			
			// Removing every "-" turns dashed date strings into digits only. The last two
			// arguments are fixed at "1".
			Statistic_Info_Report_List_Activity.searchReports(activity, Statistic_Info_Report_List_Activity.getKeyword(activity), Statistic_Info_Report_List_Activity.getType(activity),
					Statistic_Info_Report_List_Activity.getStartTime(activity).replace("-", ""), Statistic_Info_Report_List_Activity.getEndTime(activity).replace("-", ""), 
					"1", "1");
		}

		// True is returned for every editor action, including ones that start no search, so the
		// event is always reported as handled.
		return true;
	}
}
