/*
 * Loads the next page of the report list when pages remain. Otherwise it shows a "last page" toast
 * and turns off pull-to-load. The page count compared here is the one ReportListHandler3 sets from
 * the server's page info. The current page is raised before loadPage is called, so the load uses
 * the new page number.
 */
package unnamed;

import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

public final class LoadMoreRunnable5 implements Runnable {
    final Statistic_Info_Report_List_Activity activity;

    public LoadMoreRunnable5(Statistic_Info_Report_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // 加载更多
        if (Statistic_Info_Report_List_Activity.getCount(activity) > Statistic_Info_Report_List_Activity.getCurrtentPage(activity)) {
            Statistic_Info_Report_List_Activity.setCurrtentPage(activity, Statistic_Info_Report_List_Activity.getCurrtentPage(activity) + 1);
            Statistic_Info_Report_List_Activity.loadPage(activity, "onLoadMore", 0);
            if (Statistic_Info_Report_List_Activity.getAdapter(activity) != null) {
                Statistic_Info_Report_List_Activity.getAdapter(activity).notifyDataSetChanged();
            }
            // stopListLoading is called in both branches, so the list's loading state ends whether
            // or not a page was requested.
            Statistic_Info_Report_List_Activity.stopListLoading(activity);
        } else {
            Toast.makeText(activity, "已经是最后一页！ ", Toast.LENGTH_SHORT).show();
            Statistic_Info_Report_List_Activity.stopListLoading(activity);
            Statistic_Info_Report_List_Activity.getmPullAwePrenticePartnerlistr(activity).setPullLoadEnable(false);
        }
    }
}
