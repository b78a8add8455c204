/*
 * Runs a file-hashing service call off the UI thread for one attachment and posts the result back
 * to the TemplateActivity handler. The string from updateInfoAttachment_MD5 goes in obj, with what
 * 4 and arg1 set to the entry index, which TemplateHandler's case 4 reads as a status and index.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.TemplateActivity;

public final class AttachmentMd5Thread4 extends Thread {
	/**
	 * Index of the entry in the activity's picture list. It is echoed back in arg1 so the handler
	 * knows which entry the status belongs to.
	 */
	private final int position;
	private final String filePath;
	final TemplateActivity activity;

	public AttachmentMd5Thread4(TemplateActivity activity, String filePath, int uploadFileIndex) {
		this.activity = activity;
		this.filePath = filePath;
		this.position = uploadFileIndex;
	}

	@Override
	public final void run() {
		PubCommonServiceImpl commonServiceImpl = new PubCommonServiceImpl();
		String result = commonServiceImpl
				.updateInfoAttachment_MD5(this.filePath);

		// The message is obtained from the same handler it is sent to, so it is delivered on that
		// handler's thread rather than this worker thread.
		Message message = TemplateActivity.getHandler(activity).obtainMessage();
		message.obj = result;
		message.what = 4;
		message.arg1 = this.position;
		TemplateActivity.getHandler(activity).sendMessage(message);
	}
}
