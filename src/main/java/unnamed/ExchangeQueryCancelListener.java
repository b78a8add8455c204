/*
 * Cancels the exchange filter dialog on click, but ignores the click when AppUtils.isFastClick
 * returns true.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ExchangeDataActivity;

/**
 * 
 * @description: 兑换记录过滤对话框取消监听器
 */
public final class ExchangeQueryCancelListener implements View.OnClickListener {

	
	/**
	 * 兑换记录对象
	 */
	final ExchangeDataActivity activity;
	
	
	public ExchangeQueryCancelListener(ExchangeDataActivity activity) {
		this.activity = activity;
	}
	
	
	
	public final void onClick(View v) {
		
		if (AppUtils.isFastClick()) {
			return;
		}
		
		ExchangeDataActivity.getFilterDialog(activity).cancel();
		
	}

	
}
