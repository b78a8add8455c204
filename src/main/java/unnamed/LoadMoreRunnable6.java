/*
 * Runs 200 ms after the list asks for more rows. While pages remain, it advances currentPage and
 * requests that page with mode 1, so that ExplainListHandler appends it; otherwise it turns
 * pull-to-load off. In both cases it ends the list's loading and refresh indicators.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

final class LoadMoreRunnable6 implements Runnable {
    private final ExplainCheckFragment fragment;

    LoadMoreRunnable6(ExplainCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.pageCount > fragment.currentPage) {
            // currentPage is raised before the request, so the handler's last-page check compares
            // against the page that was just requested.
            fragment.currentPage ++;
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("companyId", fragment.userSession.getUserInfo().getCompId());
            data.put("userId", fragment.userSession.getUserInfo().getUserId());
            data.put("starttime", fragment.startTime);
            data.put("endtime", fragment.endTime);
            data.put("keywords", fragment.keywords);
            data.put("sqlType", "sql");
            // 0-待审批;1-已审批
            if ("0".equals(fragment.checkState)) {
                data.put("sqlKey", "sql_expain_uncheck_list_client");
            } else if ("1".equals(fragment.checkState)) {
                data.put("sqlKey", "sql_expain_checked_list_client");
            }
            // Uses the same request shape as loadPage: the object's closing brace is replaced by a
            // page block.
            String dataParam = JsonTool.maptojson(data);
            dataParam = dataParam.substring(0, dataParam.length() - 1);
            dataParam += ",\"page\":{\"currentPage\":" +
                    fragment.currentPage + ",\"pageRecordCount\":\"10\"}}";
            data.clear();
            fragment.requestList(dataParam, 1);
        } else {
            fragment.listView.setPullLoadEnable(false);
        }
        fragment.listView.stopRefresh();
        fragment.listView.stopLoadMore();
        // Sets "刚刚" as the text shown for the list's last refresh time.
        fragment.listView.setRefreshTime("刚刚");
    }
}
