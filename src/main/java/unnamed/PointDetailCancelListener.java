/*
 * Cancels the point detail search dialog on click, but ignores the click when AppUtils.isFastClick
 * returns true.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ExchangeDetilActivity;

/**
 * 
 * @description: 积分明细取消按钮监听器
 */
public final class PointDetailCancelListener implements View.OnClickListener {

	
	/**
	 * 积分明细
	 */
	final ExchangeDetilActivity activity;

	
	public PointDetailCancelListener(ExchangeDetilActivity activity) {
		this.activity = activity;
	}
	
	
	public final void onClick(View v) {

		if (AppUtils.isFastClick()) {
			return;
		}

		ExchangeDetilActivity.getSearchDialog(activity).cancel();
		
	}
}
