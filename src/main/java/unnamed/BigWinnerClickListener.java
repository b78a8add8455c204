/*
 * Appends the digit 5 to the lucky-number field of the owning activity, then gives the field a
 * fixed colour and size and shows the again button.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.BigWinnerNewActivity;

//数字键5的点击监听
public final class BigWinnerClickListener implements View.OnClickListener {
	final BigWinnerNewActivity activity;

	public BigWinnerClickListener(BigWinnerNewActivity bigWinnerNewActivity) {
		this.activity = bigWinnerNewActivity;
	}

	@Override
	public final void onClick(View v) {
		// 获取current值
		String number = BigWinnerNewActivity.getNumberView(this.activity).getText().toString().replace("请输入您的幸运数", "");
		number += "5";
		BigWinnerNewActivity.getNumberView(this.activity).setText(number);
		BigWinnerNewActivity.getNumberView(this.activity).setTextColor(0xFFE92F04);
		BigWinnerNewActivity.getNumberView(this.activity).setTextSize(22);
		BigWinnerNewActivity.getAgainButton(this.activity).setVisibility(View.VISIBLE);
	}
}
