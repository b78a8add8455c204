/*
 * Digit key 6: appends 6 to the lucky-number field, restyles it as typed input and shows the again
 * button.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.BigWinnerNewActivity;

public final class Append6ClickListener implements View.OnClickListener {
	final BigWinnerNewActivity activity;

	public Append6ClickListener(final BigWinnerNewActivity activity) {
		this.activity = activity;
	}

	public final void onClick(final View v) {
		// Removing the prompt text first makes the first press turn the prompt into "6"; later
		// presses append, so "12" becomes "126".
		BigWinnerNewActivity.getNumberView(activity).setText(BigWinnerNewActivity.getNumberView(activity).getText().toString().replace("请输入您的幸运数", "") + "6");		
		BigWinnerNewActivity.getNumberView(activity).setTextColor(0xffe92f04);  
		BigWinnerNewActivity.getNumberView(activity).setTextSize(22); 
		BigWinnerNewActivity.getAgainButton(activity).setVisibility(View.VISIBLE);
	}
}
