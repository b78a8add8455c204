/*
 * Advances the activity's page index by one, then calls reloadProgress and finishLoading on the
 * activity, in that order.
 */
package unnamed;

import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;

// 翻页
public final class PageLoadRunnable2 implements Runnable {
	final Statistic_Check_FreeList_Activity activity;

	public PageLoadRunnable2(final Statistic_Check_FreeList_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Statistic_Check_FreeList_Activity.setPageIndex(activity,
				Statistic_Check_FreeList_Activity.getPageIndex(activity) + 1);
		Statistic_Check_FreeList_Activity.reloadProgress(activity);
		Statistic_Check_FreeList_Activity.finishLoading(activity);
	}
}
