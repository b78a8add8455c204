/*
 * Sends the edited customer record from the detail screen to a stored procedure on a worker thread
 * and posts the service's String[] reply to the activity's handler as message 0. The request mixes
 * ids held by the activity, the current text of the project name, amount, progress and remark
 * boxes, and the current user's user and company ids.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ReportRecordDetailActivity;

import java.util.HashMap;
import java.util.Map;

public final class RecordModifyThread extends Thread {
    final ReportRecordDetailActivity activity;

    public RecordModifyThread(ReportRecordDetailActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void run() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("v_cust_id",
                ReportRecordDetailActivity.getCustId(activity));
        map.put("v_info_id",
                ReportRecordDetailActivity.getInfoId(activity));
        // Text boxes are read as they stand when the thread runs and are not trimmed, so leading
        // or trailing spaces are sent as typed.
        map.put("v_project_name",
                ReportRecordDetailActivity.getProjectNameEdit(activity)
                        .getText().toString());
        map.put("v_project_amount",
                ReportRecordDetailActivity.getProjectAmountEdit(activity)
                        .getText().toString());
        map.put("v_project_progress",
                ReportRecordDetailActivity.getProgressEdit(activity).getText()
                        .toString());
        map.put("v_user_id", ReportRecordDetailActivity.getCurrentUser(activity)
                .getUserId());
        map.put("v_company_id",
                ReportRecordDetailActivity.getCurrentUser(activity)
                        .getCompId());
        map.put("v_remark",
                ReportRecordDetailActivity.getRemarkEdit(activity).getText()
                        .toString());
        map.put("v_contact_id",
                ReportRecordDetailActivity.getContactId(activity));
        map.put("v_current_state",
                ReportRecordDetailActivity.getCurrentState(activity));
        map.put("sqlType", "proc");
        map.put("sqlKey", "proc_custom_record_modify_client");

        String person = JsonTool.maptojson(map);
        // Serialization has already happened, so clearing the map does not affect the JSON being
        // sent.
        map.clear();

        PubCommonServiceImpl service = new PubCommonServiceImpl();
        String[] msgResult = service.reportInfo(person);

        Message msg = ReportRecordDetailActivity.getHandler(activity)
                .obtainMessage();
        // msg.obj carries the String[] returned by reportInfo as is; the handler must cast it back
        // to that type.
        msg.obj = msgResult;
        msg.what = 0;

        ReportRecordDetailActivity.getHandler(activity).sendMessage(msg);
    }
}
