/*
 * Sends the given attachment info through the service off the UI thread. It posts the result
 * string to the handler as what=4, with the picture index in arg1, which the handler uses to retry
 * or advance.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ArchiveModelActivity;

/**
 * 上传文件的线程
 */
public final class UpdateAttachmentThread3 extends Thread {
	final ArchiveModelActivity act;
	private final String info;
	private final int position;
	public UpdateAttachmentThread3(ArchiveModelActivity activity,String info,int position){
		act = activity;
		this.info = info;
		this.position = position;
	}
	@Override
	public final void run() {
		String result = new PubCommonServiceImpl().updateInfoAttachment_MD5(info);
		Message msg = ArchiveModelActivity.getHandler(act).obtainMessage();
		msg.obj=result;
		msg.what = 4;
		msg.arg1= position;
		ArchiveModelActivity.getHandler(act).sendMessage(msg);
	}

}
