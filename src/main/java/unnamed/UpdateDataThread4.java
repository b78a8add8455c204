/*
 * Sends a prepared JSON update on a background thread and posts the PubData result as message what
 * 5. ReportHandler then toggles the praise checkbox and the full-score review list. Start it with
 * start() so that updateData does not run on the calling thread.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.entity.PubData;
import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

public final class UpdateDataThread4 extends Thread {
    final Statistic_CustomerReportRecordDetailActivity activity;
    /**
     * Passed to updateData exactly as given; it is neither built nor checked here.
     */
    private final String dataJson;

    public UpdateDataThread4(Statistic_CustomerReportRecordDetailActivity statistic_CustomerReportRecordDetailActivity, String dataJson) {
        super();
        this.activity = statistic_CustomerReportRecordDetailActivity;
        this.dataJson = dataJson;
    }

    @Override
    public final void run() {
        PubData updateData = new PubCommonServiceImpl().updateData(this.dataJson);
        Message obtainMessage = Statistic_CustomerReportRecordDetailActivity.getReportHandler(this.activity).obtainMessage();
        obtainMessage.obj = updateData;
        obtainMessage.what = 5;
        Statistic_CustomerReportRecordDetailActivity.getReportHandler(this.activity).sendMessage(obtainMessage);
    }
}
