/*
 * Handles key presses on the dialog it is attached to. A first back press (repeat count 0) with
 * the start dialog showing either keeps the activity open with a toast when the result text is not
 * "0", or calls startGame with the last result and dismisses the dialog. In every case other than
 * the toast, the activity is then finished; repeated or other keys return false.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.android.orderlier0.ui.YaoYaoKanDetailActivity;

/**
 * User clicked the back button, close the wait dialog or exit this activity.
 */
public final class BackKeyListener implements DialogInterface.OnKeyListener {
	
	final YaoYaoKanDetailActivity activity;
	
	public BackKeyListener(YaoYaoKanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode,
			KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			if (YaoYaoKanDetailActivity.getStartDialog(activity).isShowing()) {
				// ResetClickListener puts the result text back to "0", and ShakeHandler replaces
				// it once a result arrives.
				if (!YaoYaoKanDetailActivity.getResultText(activity).equals("0")) {
					Toast.makeText(activity, "当前已满桌,不能退出该游戏",1000).show();
					return true;
				} else {
					activity.startGame(YaoYaoKanDetailActivity.getLastResult(activity), "1", 1);
					YaoYaoKanDetailActivity.getStartDialog(activity).dismiss();
				}
			}
			activity.finish();
			return true;
		}
		return false;
	}
}
