/*
 * Message handler tied to the record detail screen. handleMessage switches on msg.what and reads
 * arg1 for code 1, but it leaves the activity unchanged for every code.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordDetailActivity;

public final class DetailMessageHandler extends Handler {
	final Statistic_CustomerReportRecordDetailActivity activity;

	public DetailMessageHandler(
			Statistic_CustomerReportRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			final int method = msg.arg1;
			break;
		default:
			break;
		}
	}
}
