/*
 * Loads customer type data for the signed-in user's company through a stored procedure call on a
 * worker thread, then posts the PubData result to the detail activity's handler as message 4.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.ReportRecordDetailActivity;

import java.util.HashMap;
import java.util.Map;

public final class CustomerTypeThread extends Thread {
    final ReportRecordDetailActivity activity;

    public CustomerTypeThread(ReportRecordDetailActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void run() {

        Map<String, Object> inputParams = new HashMap<String, Object>();

        // Both ids come from the activity's user session, so the session must hold user info
        // before this thread starts.
        inputParams.put("comp_id", ReportRecordDetailActivity
                .getUserSession(activity).getUserInfo().getCompId()); // 单位ID
        inputParams.put("empId", ReportRecordDetailActivity
                .getUserSession(activity).getUserInfo().getUserId());
        inputParams.put("sqlType", "proc"); // 标识为存储过程
        inputParams.put("sqlKey", "proc_cust_type_client"); // 存储过程key(区分与sql查询)

        // 调用json驱动器把inputParams的数据转成json格式
        String input = JsonTool.maptojson(inputParams);

        PubCommonServiceImpl service = new PubCommonServiceImpl();
        // loadData returns a single PubData, unlike the list requests in this package that go
        // through loadDataList.
        PubData ds = service.loadData(input);

        Message msg = ReportRecordDetailActivity.getHandler(activity)
                .obtainMessage();
        msg.what = 4;
        msg.obj = ds;
        ReportRecordDetailActivity.getHandler(activity).sendMessage(msg);
    }
}
