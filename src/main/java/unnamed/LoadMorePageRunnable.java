/*
 * Loads the next page of report history for ArchiveHistoryListActivity, or turns pull-to-load off
 * when the last page is reached. finishLoading runs in both cases so the list's loading state
 * always ends.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ArchiveHistoryListActivity;

import java.util.HashMap;
import java.util.Map;

public final class LoadMorePageRunnable implements Runnable {
    final ArchiveHistoryListActivity activity;

    public LoadMorePageRunnable(ArchiveHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.pageCount > this.activity.currentPage) {
        	// currentPage is advanced before the request, so both the page number sent and the
        	// handler's later pageCount check use the new page.
        	this.activity.currentPage++;
    		Map<String, Object> modelDataMap = new HashMap<String, Object>();
    		modelDataMap.put("compId", ArchiveHistoryListActivity.getDataHelper(this.activity).getUserInfo()
					.getCompId());
			modelDataMap.put("empId", ArchiveHistoryListActivity.getDataHelper(this.activity).getUserInfo().getUserId());
			modelDataMap.put("Qmodel_id", ArchiveHistoryListActivity.getModelId(this.activity));
			modelDataMap.put("starttime", ArchiveHistoryListActivity.getStartTime(this.activity));
			modelDataMap.put("endtime", ArchiveHistoryListActivity.getEndTime(this.activity));
			modelDataMap.put("sqlType", "sql");
			modelDataMap.put("sqlKey", "sql_getmodel_reporthistorylist_client");

			String datas = JsonTool.maptojson(modelDataMap);
			// The page object is spliced into the JSON by dropping its last character, the closing
			// brace; example: {"a":"b"} becomes
			// {"a":"b","page":{"currentPage":2,"pageRecordCount":"10"}}.
			String dataJson = datas.substring(0, datas.length()-1) + ",\"page\":{\"currentPage\":" + this.activity.currentPage + ",\"pageRecordCount\":\"10\"}}";
			modelDataMap.clear();
			ArchiveHistoryListActivity.loadHistoryPage(this.activity, dataJson);
        } else {
        	ArchiveHistoryListActivity.getListView(this.activity).setPullLoadEnable(false);
        }
        ArchiveHistoryListActivity.finishLoading(this.activity);
    }
}
