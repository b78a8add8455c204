/*
 * Starts a new history search from the search dialog once the chosen range is valid. A start time
 * later than the end time only shows a toast and leaves the dialog open. Otherwise paging
 * restarts, the old rows are cleared, a progress dialog is shown and the query for the selected
 * model id begins.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.ArchiveHistoryListActivity;

public final class SearchClickListener13 implements OnClickListener {
    final ArchiveHistoryListActivity activity;

    public SearchClickListener13(ArchiveHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int result = ArchiveHistoryListActivity.getStartTime(this.activity).compareTo(ArchiveHistoryListActivity.getEndTime(this.activity));
    	if(result > 0){
			Toast toastTime = Toast.makeText(this.activity, "查询的起始时间不能大于结束时间！",Toast.LENGTH_SHORT);
			toastTime.setGravity(Gravity.CENTER, 0, 0);
			toastTime.show();
		} else {
			// Paging restarts at page 1 of 1; a reply carrying page info then sets the real
			// pageCount in the handler.
			this.activity.currentPage = 1;
	        this.activity.pageCount = 1;
	        if (ArchiveHistoryListActivity.getModelInfoList(this.activity) != null) {
	          ArchiveHistoryListActivity.getModelInfoList(this.activity).clear();
	        }
	        if(ArchiveHistoryListActivity.getAdapter(this.activity) != null) {
	        	ArchiveHistoryListActivity
				.getAdapter(this.activity).notifyDataSetChanged();
	        }
	        // The dialog is stored in the activity so ArchiveHistoryHandler2 can dismiss it when
	        // the reply arrives.
	        ArchiveHistoryListActivity.setProgressDialog(this.activity, CustomProgressDialog.createDialog(activity));
	        ArchiveHistoryListActivity.getProgressDialog(this.activity).show();
	        ArchiveHistoryListActivity.loadHistoryByModel(this.activity, ArchiveHistoryListActivity.getModelId(this.activity));
	        ArchiveHistoryListActivity.getSearchDialog(this.activity).dismiss();
		}
        
    }
}
