/*
 * Opens the exchange filter dialog on click; the query itself is sent from the dialog's confirm
 * listener.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.ExchangeDataActivity;

/**
 * 
 * @description: 兑换记录刷新事件
 */
public final class ExchangeRefreshListener implements View.OnClickListener {

	
	/**
	 * 兑换记录对象
	 */
	final ExchangeDataActivity activity;
	
	public ExchangeRefreshListener(ExchangeDataActivity activity) {
		this.activity = activity;
	}
	
	
	
	public final void onClick(View v) {
		ExchangeDataActivity.showFilterDialog(activity);
	}

}
