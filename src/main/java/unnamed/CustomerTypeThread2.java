/*
 * Loads customer and contact type data for the signed-in user without blocking the UI thread.
 * run() reads the company and user IDs from the activity's user info loader and sends a "proc"
 * request through loadData. It posts the PubData as message what 4, and ReportHandler case 4
 * merges its QLIST and QLIST_TYPE lists into the activity.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.JsonTool;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

import java.util.HashMap;
import java.util.Map;

public final class CustomerTypeThread2 extends Thread {
    final Statistic_CustomerReportRecordDetailActivity activity;

    public CustomerTypeThread2(Statistic_CustomerReportRecordDetailActivity statistic_CustomerReportRecordDetailActivity) {
        super();
        this.activity = statistic_CustomerReportRecordDetailActivity;
    }

    @Override
    public final void run() {
        Map hashMap = new HashMap();
        hashMap.put("comp_id", Statistic_CustomerReportRecordDetailActivity.getUserInfoLoader(this.activity).getUserInfo().getCompId());
        hashMap.put("empId", Statistic_CustomerReportRecordDetailActivity.getUserInfoLoader(this.activity).getUserInfo().getUserId());
        hashMap.put("sqlType", "proc");
        hashMap.put("sqlKey", "proc_cust_type_client");
        String maptojson = JsonTool.maptojson(hashMap);
        // loadData blocks this thread. A null result is still posted, and case 4 ignores it just
        // as it ignores any code other than "00".
        PubData loadData = new PubCommonServiceImpl().loadData(maptojson);
        Message obtainMessage = Statistic_CustomerReportRecordDetailActivity.getReportHandler(this.activity).obtainMessage();
        obtainMessage.what = 4;
        obtainMessage.obj = loadData;
        Statistic_CustomerReportRecordDetailActivity.getReportHandler(this.activity).sendMessage(obtainMessage);
    }
}
