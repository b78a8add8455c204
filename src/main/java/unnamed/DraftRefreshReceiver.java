/*
 * Broadcast receiver that reloads the draft list when action.refreshdraftlist arrives, replacing
 * the activity's filtered drafts with the submitted reports read from the draft store.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.orderlier0.ui.DraftListActivity;

public final class DraftRefreshReceiver extends BroadcastReceiver{
	public DraftRefreshReceiver(DraftListActivity activity) {
		this.activity = activity;
	}

	final DraftListActivity activity;
	@Override
	public final void onReceive(Context context, Intent intent) {
		// The intent's action must be non-null, or equals throws here.
		if (intent.getAction().equals("action.refreshdraftlist")) {
            //说明有草稿箱需要更新值
			if(DraftListActivity.getAdapter(activity) != null){
		    	DraftListActivity.getFilteredDrafts(activity).clear();
		    	// The adapter is notified once after clearing and again after the new list is set.
		    	DraftListActivity.getAdapter(activity).notifyDataSetChanged();
		    	DraftListActivity.setFilteredDrafts(activity, DraftListActivity.getDraftDao(activity).getSubmittedReports());
		    	DraftListActivity.getAdapter(activity).notifyDataSetChanged();
            }

        }
	}

}
