/*
 * Loads the next page of the info screen's check list when more pages remain; otherwise it shows a
 * last-page toast and turns pull-to-load off.
 */
package unnamed;

import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

public final class LoadMoreRunnable2 implements Runnable {
	final Statistic_Check_Info_New_Activity activity;

	public LoadMoreRunnable2(Statistic_Check_Info_New_Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		if (Statistic_Check_Info_New_Activity.isHasMore(activity)) {
			// The page number is raised first so it is already advanced when loadCheckInfo runs,
			// for example from 1 to 2.
			Statistic_Check_Info_New_Activity.setPageNo(activity,Statistic_Check_Info_New_Activity.getPageNo(activity) + 1);
			Statistic_Check_Info_New_Activity.loadCheckInfo(activity,"onLoadMore");
			// finishRefresh runs on both branches, so the list's loading state ends either way.
			Statistic_Check_Info_New_Activity.finishRefresh(activity);
		}else {
			Toast toast = Toast.makeText(activity.getApplicationContext(), "已经是最后一页！ ", Toast.LENGTH_SHORT);
			toast.show();
			Statistic_Check_Info_New_Activity.finishRefresh(activity);
			Statistic_Check_Info_New_Activity.getCheckListView(activity).setPullLoadEnable(false);
		}

	}
}
