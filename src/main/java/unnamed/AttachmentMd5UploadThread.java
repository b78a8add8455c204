/*
 * Runs one blocking service call for a single attachment off the main thread. It hands the string
 * result back through the activity's handler as message 1, with the list position in arg1, so
 * ReportDraftHandler can advance, retry or stop the chunk sequence.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ReportDraftActivity;

public final class AttachmentMd5UploadThread extends Thread {

    final ReportDraftActivity activity;
    private final String attachmentId;
    private final int position;

    public AttachmentMd5UploadThread(ReportDraftActivity activity, String attachmentId, int position) {
        super();
        this.activity = activity;
        this.attachmentId = attachmentId;
        this.position = position;
    }

    @Override
    public final void run() {
        String ids = new PubCommonServiceImpl().updateInfoAttachment_MD5(attachmentId);
        Message message = ReportDraftActivity.getHandler(activity).obtainMessage();
        message.obj = ids;
        message.what = 1;
        message.arg1 = position;
        ReportDraftActivity.getHandler(activity).sendMessage(message);
    }
}
