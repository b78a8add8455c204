/*
 * Runs the report search from the search dialog. It reads the keyword and the start and end date
 * texts into the list activity and checks the range. It then clears the current drafts and the
 * list view, calls searchReports with dashless dates and closes the dialog. Clicks for which
 * AppUtils.isFastClick() returns true do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

public final class SearchClickListener10 implements View.OnClickListener {
    final Statistic_Info_Report_List_Activity activity;

    public SearchClickListener10(Statistic_Info_Report_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!AppUtils.isFastClick()) {
            // The field cleared and given a hint here is getKeywordInput. The keyword itself is
            // read from a different field, getSearchInput.
            Statistic_Info_Report_List_Activity.getKeywordInput(activity).setText("");
            Statistic_Info_Report_List_Activity.getKeywordInput(activity).setHint("标题关键字/人/电话");
            Statistic_Info_Report_List_Activity.setKeyword(activity, Statistic_Info_Report_List_Activity.getSearchInput(activity).getText().toString());
            // Start and end are taken from the date views' visible texts, so they hold whatever
            // those views currently show.
            Statistic_Info_Report_List_Activity.setStartTime(activity, activity.searchStartView.getText().toString());
            Statistic_Info_Report_List_Activity.setEndTime(activity, activity.searchEndView.getText().toString());
            // Whatever the search field held, the keyword passed on below is a String, never null.
            if ("".equals(Statistic_Info_Report_List_Activity.getKeyword(activity)) || Statistic_Info_Report_List_Activity.getKeyword(activity) == null) {
                Statistic_Info_Report_List_Activity.setKeyword(activity, "");
            }
            // Search only when both dates are set and in order
            if (Statistic_Info_Report_List_Activity.getStartTime(activity).trim().equals("") || Statistic_Info_Report_List_Activity.getEndTime(activity).trim().equals("")) {
                return;
            } else if (Statistic_Info_Report_List_Activity.getStartTime(activity).compareTo(Statistic_Info_Report_List_Activity.getEndTime(activity)) > 0) {
                Toast.makeText(activity, "开始时间不可以在结束时间之后!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Clearing the drafts makes the search results start a fresh list instead of being
            // appended to the old one.
            if (Statistic_Info_Report_List_Activity.getReportDrafts(activity) != null) {
                Statistic_Info_Report_List_Activity.getReportDrafts(activity).clear();
            }
            if (Statistic_Info_Report_List_Activity.getAdapter(activity) != null) {
                Statistic_Info_Report_List_Activity.getAdapter(activity).notifyDataSetChanged();
            }
            // An empty ArrayAdapter is shown until the search results arrive.
            ArrayAdapter<String> adapter = new ArrayAdapter(activity.getApplicationContext(), android.R.layout.simple_list_item_1);
            Statistic_Info_Report_List_Activity.getmPullAwePrenticePartnerlistr(activity).setAdapter(adapter);
            // The refresh mark is reset to "1" before the new search.
            Statistic_Info_Report_List_Activity.setRefresh(activity, "1");
            // The dashes are removed before the call, so "yyyy-MM-dd" is sent as "yyyyMMdd".
            Statistic_Info_Report_List_Activity.searchReports(activity, Statistic_Info_Report_List_Activity.getKeyword(activity), Statistic_Info_Report_List_Activity.getType(activity), Statistic_Info_Report_List_Activity.getStartTime(activity).replace("-", ""), Statistic_Info_Report_List_Activity.getEndTime(activity).replace("-", ""), "1", "1");
            // The dialog closes only after the search has been started. Every early return above
            // leaves it open.
            Statistic_Info_Report_List_Activity.getsearchDialog(activity).cancel();
        }
    }
}
