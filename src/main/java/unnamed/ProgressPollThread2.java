/*
 * On a worker thread, checks the activity's media state and sends message what 5 to its handler
 * after each one-second sleep for as long as the state stays 1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.TemplateActivity;

public final class ProgressPollThread2 extends Thread {
	final TemplateActivity activity;

	public ProgressPollThread2(TemplateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// 状态为1时每秒通知一次界面
		while (TemplateActivity.getMediaState(activity) == 1) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				new ExceptionReporter(activity)
						.reportException(e);
				e.printStackTrace();
			}
            Message m = TemplateActivity.getHandler(activity).obtainMessage();
			m.what = 5;
            TemplateActivity.getHandler(activity).sendMessage(m);
		}
		if (TemplateActivity.getMediaState(activity) == 0) {
		}
	}

}
