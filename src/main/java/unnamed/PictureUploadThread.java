/*
 * Uploads one attachment file on a background thread and reports the service's result code to the
 * record report handler. The message carries what 1, the code string as obj and the position in
 * arg1. RecordReportHandler uses the position to resend that entry or move to the next one.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.RecordReportActivity;

public final class PictureUploadThread extends Thread {
	final RecordReportActivity activity;
	private final String filePath;
	private final int position;
	
	public PictureUploadThread(RecordReportActivity activity, String filePath, int position) {
		super();
		this.activity = activity;
		this.filePath = filePath;
		this.position = position;
	}

	@Override
	public final void run() {
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		String code = service.updateInfoAttachment_MD5(this.filePath); // 上传附件信息
		Message msg = RecordReportActivity.getHandler(this.activity).obtainMessage();
		msg.obj = code;
		msg.what = 1;
		msg.arg1 = this.position;
		RecordReportActivity.getHandler(this.activity).sendMessage(msg);
	}
}
