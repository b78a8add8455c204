/*
 * Checks the filter dates. When the start is not after the end, it restarts the exchange record
 * query from page one and dismisses the filter dialog.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ExchangeDataActivity;

/**
 * 
 * @description: 兑换记录过滤对话框确认监听器
 */
public final class ExchangeQueryConfirmListener implements View.OnClickListener {
	
	
	/**
	 * 兑换记录对象
	 */
	final ExchangeDataActivity activity;
	
	public ExchangeQueryConfirmListener(ExchangeDataActivity activity) {
		this.activity = activity;
	}
	
	
	
	public final void onClick(View v) {
		
		if (AppUtils.isFastClick()) {
			return;
		}

		// Compares the joined date strings lexically. A start greater than the end only shows a
		// toast and leaves the dialog open.
		if (ExchangeDataActivity.getStartTime(activity).compareTo(ExchangeDataActivity.getEndTime(activity)) > 0) {

			Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		} else {

			// Both counters go back to 1 so the handler recomputes pull-to-load from the new page
			// count.
			activity.currentPage = 1;
			activity.firstPage = 1;

			if (ExchangeDataActivity.getItems(activity) != null)
				ExchangeDataActivity.getItems(activity).clear();

			if (ExchangeDataActivity.getAdapter(activity) != null)
				ExchangeDataActivity.getAdapter(activity).notifyDataSetChanged();

			activity.requestPage(1);
			ExchangeDataActivity.getFilterDialog(activity).dismiss();
		}

	}

}
