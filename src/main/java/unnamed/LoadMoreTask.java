/*
 * Loads the next page of meetings while pages remain, using the same filters as a search plus a
 * page block; once no pages remain it turns pull-to-load off. Either way it ends by calling
 * MeetingListFragment.onLoad.
 */
package unnamed;

import com.android.orderlier.util.JsonTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 加载更多数据任务线程.
 *
 */
final class LoadMoreTask implements Runnable {
    /** 【Fragment】. */
    final MeetingListFragment fragment;

    /**
     * 加载更多数据任务线程.
     *
     * @param meetingListFragment 【Fragment】
     */
    LoadMoreTask(final MeetingListFragment meetingListFragment) {
        super();
        this.fragment = meetingListFragment;
    }

    @Override
    public final void run() {
        // currentPage is raised before the request; with totalPages 3 and currentPage 1 this asks
        // for page 2.
        if (fragment.totalPages > fragment.currentPage) {
            fragment.currentPage++;

            // 加载条件
            Map<String, Object> condition = new HashMap<String, Object>();
            condition.put("compId",
                    fragment.session.getUserInfo().getCompId());
            condition.put("empId",
                    fragment.session.getUserInfo().getUserId());

            condition.put("in_start_time", fragment.startTime);
            condition.put("in_end_time", fragment.endTime);
            condition.put("in_key", fragment.searchKey);
            condition.put("sqlType", "sql");
            condition.put("sqlKey", "sql_meeting_list_client");

            // 生成JSON报文
            String jsonText = JsonTool.maptojson(condition);

            // Drops the closing brace so the page member can be appended, for example {"a":1}
            // becomes {"a":1,"page":{"currentPage":2,"pageRecordCount":"10"}}. This needs
            // maptojson output to end with "}".
            String tempJsonText = jsonText.substring(0, jsonText.length() - 1);

            tempJsonText += ",\"page\":{\"currentPage\":" + fragment.currentPage
                    + ",\"pageRecordCount\":\"10\"}}";

            condition.clear();

            // 请求访问
            fragment.requestPage(tempJsonText, 1);
        } else {
            fragment.listView.setPullLoadEnable(false);
        }

        MeetingListFragment.onLoad(fragment);
    }
}
