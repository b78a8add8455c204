/*
 * Uploads one attachment file off the UI thread through updateInfoAttachment_MD5. It then posts
 * the returned status string to ShareUtil's handler with arg1 1 and the picture index in arg2, and
 * ShareMessageHandler uses these to retry or advance the upload.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier.util.ShareUtil;

//定位信息上传附件
public final class AttachmentMd5Thread5 extends Thread {

	final ShareUtil shareUtil;
	private final String filePath;
	private final int position;
	
	public AttachmentMd5Thread5(ShareUtil util, String path, int pos) {
		super();
		this.shareUtil = util;
		this.filePath = path;
		this.position = pos;
	}

	@Override
	public final void run() {
		PubCommonServiceImpl service = new PubCommonServiceImpl();
		
		String ret = service.updateInfoAttachment_MD5(filePath);
		
		Message m = shareUtil.handler.obtainMessage();
		m.obj = ret;
		m.arg1 = 1;
		m.arg2 = position;
		shareUtil.handler.sendMessage(m);
	}
}
