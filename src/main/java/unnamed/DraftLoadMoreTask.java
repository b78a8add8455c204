/*
 * Loads the drafts that follow the last one shown, appends them to the activity's drafts list and
 * refreshes the adapter, then ends the load-more state. The tab counter goes up on every run, even
 * when the list is empty and nothing is queried.
 */
package unnamed;

import com.android.orderlier.entity.ReportDraft;
import com.android.orderlier0.ui.DraftListActivity;

import java.util.List;

/**
 * 草稿列表加载更多
 */
public final class DraftLoadMoreTask implements Runnable {
	
	/**
	 * 草稿列表界面对象
	 */
	final DraftListActivity activity;
	
	public DraftLoadMoreTask(DraftListActivity activity) {
		this.activity = activity;
	}

	
	
	@Override
	public final void run() {

		DraftListActivity.setCurrentTab(activity, DraftListActivity.getCurrentTab(activity) + 1);

		// With no drafts there is no last id to use as a cursor, so the query is skipped.
		if (DraftListActivity.getDrafts(activity) != null && !DraftListActivity.getDrafts(activity).isEmpty()) {

			// The id of the last loaded draft is the cursor; getReportDrafts returns the drafts
			// that follow it.
			String takeId = DraftListActivity.getDrafts(activity).get(
					DraftListActivity.getDrafts(activity).size() - 1).getId();

			List<ReportDraft> list;

			list = DraftListActivity.getDraftDao(activity).getReportDrafts(takeId);

			if (null != list && !list.isEmpty()) {

				for (int k = 0; k < list.size(); k++) {
					DraftListActivity.getDrafts(activity).add(list.get(k));
				}

				DraftListActivity.getMyAdapter(activity).notifyDataSetChanged();
			} else {
				DraftListActivity.getDraftListView(activity).setPullLoadEnable(false);
			}
		}

		// Pull-to-load is switched off after each run, whatever the query returned, before
		// finishLoading ends the loading state.
		DraftListActivity.getDraftListView(activity).setPullLoadEnable(false);
		DraftListActivity.finishLoading(activity);

	}

}
