/*
 * Asks the service for an attachment's MD5 value on a worker thread and posts the returned string
 * to the detail activity's handler as message 1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ReportRecordDetailActivity;

public final class AttachmentMd5Thread2 extends Thread {
    final ReportRecordDetailActivity activity;
    private final String attachmentId;
    private final int requestCode;

    public AttachmentMd5Thread2(ReportRecordDetailActivity activity, String attachmentId, int requestCode) {

        super();
        this.activity = activity;
        this.attachmentId = attachmentId;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        PubCommonServiceImpl service = new PubCommonServiceImpl();
        String attachmentMd5 = service.updateInfoAttachment_MD5(attachmentId);
        Message msg = ReportRecordDetailActivity.getHandler(activity)
                .obtainMessage();
        msg.obj = attachmentMd5;
        msg.what = 1;
        // The caller's request code rides along in arg1 so the handler can tell which request this
        // result answers.
        msg.arg1 = requestCode;
        ReportRecordDetailActivity.getHandler(activity).sendMessage(msg);
    }
}
