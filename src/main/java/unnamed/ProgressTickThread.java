/*
 * Sends a what 3 message to the report handler about once a second for as long as the activity's
 * upload state is 1.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

/**
 * 进度滴答线程
 */
public final class ProgressTickThread extends Thread {
    final Statistic_CustomerReportRecordDetailActivity activity;
	public ProgressTickThread(Statistic_CustomerReportRecordDetailActivity customerReportRecordDetailActivity) {
		super();
		this.activity = customerReportRecordDetailActivity;
	}

	/**
	 * 上传状态为1时每秒通知界面一次
	 */
	@Override
	public void run() {
		// The state is checked only before each sleep, so if it changes during a sleep, one more
		// tick is still sent.
		while(Statistic_CustomerReportRecordDetailActivity.getUploadState(activity) == 1) { 
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
			    ExceptionReporter exceptionReporter = new ExceptionReporter(activity);
			    exceptionReporter.reportException(e);
			    e.printStackTrace();
				}

				Message message = Statistic_CustomerReportRecordDetailActivity.getReportHandler(activity).obtainMessage();
				message.what = 3;
				Statistic_CustomerReportRecordDetailActivity.getReportHandler(activity).sendMessage(message);
		}

		if (Statistic_CustomerReportRecordDetailActivity.getUploadState(activity) == 0) {
			;
		}
	}
}
