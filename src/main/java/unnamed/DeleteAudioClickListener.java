/*
 * Asks the user to confirm deleting the audio on the broadcast screen before anything is removed.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.MyDialog;
import com.android.orderlier0.ui.R;
import com.android.orderlier0.ui.ReportBroadcastActivity;

public final class DeleteAudioClickListener implements View.OnClickListener {
	final ReportBroadcastActivity activity;

	public DeleteAudioClickListener(ReportBroadcastActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		
		final MyDialog dialog = new MyDialog(activity, R.style.Theme_dialog, "删除提示", "您确定要删除该音频?", "确定","取消", null);
		// The activity is passed to setCallfuc. This listener does nothing with the answer itself.
		dialog.setCallfuc(activity);
		dialog.show();
	}
}
