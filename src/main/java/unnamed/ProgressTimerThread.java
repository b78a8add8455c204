/*
 * Drives the recording timer while the activity's record state is 1. Each pass sleeps about a
 * second and posts a what 3 message, which RecordReportHandler turns into one more elapsed second
 * on the mm:ss display.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.RecordReportActivity;

public final class ProgressTimerThread extends Thread {
	final RecordReportActivity activity;
	
	public ProgressTimerThread(RecordReportActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		// 录音进行中时每秒发送一次计时消息
		while (RecordReportActivity.getRecordState(this.activity) == 1) {
			try {
				sleep(1000);
			} catch (InterruptedException e) {
				new ExceptionReporter(this.activity).reportException(e);
				e.printStackTrace();
			}
			// The tick is posted even after an interrupted sleep, so that pass still counts as a
			// second.
			Message msg = RecordReportActivity.getHandler(this.activity).obtainMessage();
			msg.what = 3;
			RecordReportActivity.getHandler(this.activity).sendMessage(msg);
		}
		if (RecordReportActivity.getRecordState(this.activity) == 0) {
		}
	}
}
