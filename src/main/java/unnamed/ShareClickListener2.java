/*
 * Share button handler that sets the share description and opens the share window, unless AppUtils
 * reports a fast double click.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.BigWinnerNewActivity;

public final class ShareClickListener2 implements View.OnClickListener {
	final BigWinnerNewActivity activity;

	public ShareClickListener2(final BigWinnerNewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		// Both branches print to standard output; only the second opens the window.
		if (AppUtils.isFastDoubleClick()) {
			System.out.println("kskskskskk11111111111111111111111111111111");
		} else {		
			System.out.println("222222222222222222222222222222222222222222222");
			BigWinnerNewActivity.getShareUtil(activity).setDescription("我正在“指尖外勤”上玩“大赢家”哦~，你也试试？");
			BigWinnerNewActivity.getShareUtil(activity).showShareWindow();
		} 
	}
}
