/*
 * Turns pull-to-refresh back on and calls loadPage with the tag "onRefresh" and type 1. It then
 * refreshes the adapter, if one exists yet, and ends the list's loading state. The null check
 * covers a refresh before any page has set an adapter.
 */
package unnamed;

import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

public final class RefreshRunnable2 implements Runnable {
    final Statistic_Info_Report_List_Activity activity;

    public RefreshRunnable2(Statistic_Info_Report_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Statistic_Info_Report_List_Activity.getmPullAwePrenticePartnerlistr(activity).setPullRefreshEnable(true);
        Statistic_Info_Report_List_Activity.loadPage(activity, "onRefresh", 1);
        if (Statistic_Info_Report_List_Activity.getAdapter(activity) != null) {
            Statistic_Info_Report_List_Activity.getAdapter(activity).notifyDataSetChanged();
        }
        Statistic_Info_Report_List_Activity.stopListLoading(activity);
    }
}
