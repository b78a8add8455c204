/*
 * Makes one attachment call from a background thread and forwards the raw response string to
 * ContactHandler as arg1 3. There "99" leads to a retry, and any other value moves on to the next
 * chunk.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ContactInfo_Cust_Activity;

/**
 * 服务器上传附件
 */
public final class UploadAttachmentThread2 extends Thread {
    final ContactInfo_Cust_Activity activity;
    private final String attachmentId;
    /**
     * Index of the picture-list entry this call is for; it returns in msg.what so the handler
     * knows which entry to retry or follow.
     */
    private final int what;

    public UploadAttachmentThread2(ContactInfo_Cust_Activity activity, String attachmentId, int what) {
        this.activity = activity;
        this.attachmentId = attachmentId;
        this.what = what;
    }

    @Override
    public final void run() {
        String response = new PubCommonServiceImpl().updateInfoAttachment(attachmentId);
        Message msg = ContactInfo_Cust_Activity.getHandler(activity).obtainMessage();
        msg.obj = response;
        msg.arg1 = 3;
        msg.what = what;
        ContactInfo_Cust_Activity.getHandler(activity).sendMessage(msg);
    }
}
