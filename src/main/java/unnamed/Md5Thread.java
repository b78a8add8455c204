/*
 * Checks the upload status of one pending attachment entry off the UI thread. run() passes the
 * path to updateInfoAttachment_MD5 and posts the returned status string as message what 1, with
 * the pending-list position in arg1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

public final class Md5Thread extends Thread {
    final Statistic_CustomerReportRecordDetailActivity activity;
    private final String attachmentPath;
    /**
     * Index into the activity's pending list. ReportHandler case 1 uses it to resend this entry,
     * mark it, or move on to the next one.
     */
    private final int position;

    public Md5Thread(Statistic_CustomerReportRecordDetailActivity statistic_CustomerReportRecordDetailActivity, String str, int i) {
        super();
        this.activity = statistic_CustomerReportRecordDetailActivity;
        this.attachmentPath = str;
        this.position = i;
    }

    @Override
    public final void run() {
        // Case 1 treats "99" and "04" as retries. Any other value counts as a success for this
        // position.
        String updateInfoAttachment_MD5 = new PubCommonServiceImpl().updateInfoAttachment_MD5(this.attachmentPath);
        Message obtainMessage = Statistic_CustomerReportRecordDetailActivity.getReportHandler(this.activity).obtainMessage();
        obtainMessage.obj = updateInfoAttachment_MD5;
        obtainMessage.what = 1;
        obtainMessage.arg1 = this.position;
        Statistic_CustomerReportRecordDetailActivity.getReportHandler(this.activity).sendMessage(obtainMessage);
    }
}
