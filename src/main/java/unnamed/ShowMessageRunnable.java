/*
 * Closes the progress dialog and forwards a download outcome to the activity's handler. Position
 * -1 asks only for a toast of the message (case 3). Any other position asks the handler to open
 * the file at that index (case 2), a branch that does not read the message.
 */
package unnamed;

import android.os.Message;

import com.android.orderlier0.ui.MeetingDetailActivity;

public final class ShowMessageRunnable implements Runnable {
    final MeetingDetailActivity activity;
    private final String message;
    private final int position;

    public ShowMessageRunnable(MeetingDetailActivity activity, String message, int position) {
        this.activity = activity;
        this.message = message;
        this.position = position;
    }

    @Override
	public final void run() {
		if (null != MeetingDetailActivity.getProgressDialog(activity))
			MeetingDetailActivity.getProgressDialog(activity).dismiss();
		final Message msgDown = MeetingDetailActivity.getUiHandler(activity).obtainMessage();
		msgDown.obj = message;
		if (position == -1) { // 仅显示提示信息
			msgDown.arg1 = 3;
		} else {
			msgDown.arg1 = 2; // 文件下载
			msgDown.arg2 = position;
		}
		MeetingDetailActivity.getUiHandler(activity).sendMessage(msgDown);
	}
}
