/*
 * Submits a report's title and content from a background thread. It builds a parameter map with
 * the company and employee ids and a stored-procedure key, serializes it to JSON, sends it through
 * the service's reportInfo call, and posts the returned string array to the fragment's handler as
 * message code 0.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ReportInfoFragment;

import java.util.HashMap;
import java.util.Map;

public final class ReportInfoSubmitThread extends Thread {

    final ReportInfoFragment fragment;
    private final String                   title;
    private final String                   content;

    public ReportInfoSubmitThread(ReportInfoFragment cIntent, String title, String content) {
        this.fragment = cIntent;
        this.title = title;
        this.content = content;
    }

    @Override
    public final void run() {

        Map<String, Object> commit_info_map = new HashMap<String, Object>();
        commit_info_map.put("qcompanyId", ReportInfoFragment.getCompId(fragment));
        commit_info_map.put("infotitle", title);
        commit_info_map.put("qcontent", content);
        commit_info_map.put("qemployeeId", ReportInfoFragment.getUserId(fragment));
        commit_info_map.put("sqlType", "proc");
        // sqlType "proc" with this sqlKey selects the server-side procedure, while the load
        // threads send sqlType "sql".
        commit_info_map.put("sqlKey", "sql_wqsa_report_info_client");

        String sendcontent = JsonTool.maptojson(commit_info_map);
        // Clearing the map after serialization does not change sendcontent, which is already a
        // separate string.
        commit_info_map.clear();
        PubCommonServiceImpl tmp = new PubCommonServiceImpl();
        String[] returned_result = tmp.reportInfo(sendcontent);

        Message msg = ReportInfoFragment.getHandler(fragment).obtainMessage();
        // The handler receives the returned array as is, including null, with no checks here.
        msg.obj = returned_result;
        msg.what = 0;
        ReportInfoFragment.getHandler(fragment).sendMessage(msg);
    }

}
