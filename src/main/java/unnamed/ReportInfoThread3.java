/*
 * Sends the report string to the service off the UI thread and posts the returned array to the
 * activity's handler as a what=1 message, where its first element decides success.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier.service.PubCommonServiceImpl;
import com.android.orderlier0.ui.ArchiveModelActivity;

/**
 * 数据上报的线程
 */
public final class ReportInfoThread3 extends Thread {
	final ArchiveModelActivity act;
	private final String info;
	public ReportInfoThread3(ArchiveModelActivity activity,String info){
		act = activity;
		this.info = info;
	}
	@Override
	public final void run() {
		String[] result = new PubCommonServiceImpl().reportInfo(info);
		Message msg = ArchiveModelActivity.getHandler(act).obtainMessage();
		msg.obj=result;
		msg.what = 1;
		ArchiveModelActivity.getHandler(act).sendMessage(msg);
	}

}
