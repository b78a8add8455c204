/*
 * Clear key: puts the prompt back into the lucky-number field with the prompt colour and size 18
 * and hides the again button, the same reset the handler applies after a bet.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.BigWinnerNewActivity;

public final class ClearInputClickListener implements View.OnClickListener {
	final BigWinnerNewActivity activity;

	public ClearInputClickListener(final BigWinnerNewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		BigWinnerNewActivity.getNumberView(activity).setText("请输入您的幸运数");
		BigWinnerNewActivity.getNumberView(activity).setTextColor(0xfff8bba0);  
		BigWinnerNewActivity.getNumberView(activity).setTextSize(18); 
		BigWinnerNewActivity.getAgainButton(activity).setVisibility(View.GONE);
	}

}
