/*
 * Worker thread that sends one attachment string through updateInfoAttachment_MD5 and posts the
 * reply with arg1 1 and the given position in arg2. UploadResultHandler2 reads the reply as a
 * status ("99", "04" or other) and arg2 as an index into the pictures list.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.WeiboShareActivity;

public final class UpdateAttachmentThread2 extends Thread {
	final WeiboShareActivity activity;
    private final String attachmentInfo;
    private final int position;
    
    public UpdateAttachmentThread2(WeiboShareActivity activity, String str, int i) {
		this.activity = activity;
		attachmentInfo = str;
		position = i;
	}

	@Override
    public final void run() {
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		String result = service.updateInfoAttachment_MD5(attachmentInfo);
		Message msg = activity.handler.obtainMessage();
		msg.obj = result;
		msg.arg2 = position;
		msg.arg1 = 1;
		activity.handler.sendMessage(msg);
    }
}
