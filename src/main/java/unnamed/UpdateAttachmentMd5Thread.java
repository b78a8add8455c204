/*
 * Sends one attachment through the MD5 update service on a background thread. It posts the reply
 * string to the activity's handler with arg1 1 and the picture index in arg2. UploadResultHandler
 * reads "99" and "04" as failures and any other reply as success for that index.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.WeiboDetailActivity;

public final class UpdateAttachmentMd5Thread extends Thread {

	final WeiboDetailActivity activity;
	private final String attachment;
	private final int position;

	public UpdateAttachmentMd5Thread(WeiboDetailActivity activity, String attachment, int position) {
		this.activity = activity;
		this.attachment = attachment;
		this.position = position;
	}

	@Override
	public void run() {
		PubCommonServiceImpl pc = new PubCommonServiceImpl();
		String md5 = pc.updateInfoAttachment_MD5(attachment);

		Message msgText = activity.handler.obtainMessage();
		msgText.obj = md5;
		msgText.arg1 = 1;
		// The index lets the handler know which picture finished, so it can move on to the next
		// one or retry this one.
		msgText.arg2 = position;
		activity.handler.sendMessage(msgText);
	}

}
