/*
 * Runs the point detail search once the chosen dates are in order. It resets paging, empties the
 * current items, loads page one, closes the search dialog and copies the chosen dates onto the
 * screen's labels.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ExchangeDetilActivity;

/**
 * 
 * @description: 积分明细查询监听器
 */
public final class PointDetailQueryListener implements View.OnClickListener {

	
	/**
	 * 积分明细对象
	 */
	final ExchangeDetilActivity activity;
	
	
	
	public PointDetailQueryListener(ExchangeDetilActivity activity) {
		this.activity = activity;
	}



	public final void onClick(View v) {

		if (AppUtils.isFastClick()) {
			return;
		}

		// Compares the joined date strings lexically. A start greater than the end only shows a
		// toast and leaves the dialog open.
		if (ExchangeDetilActivity.getStartDate(activity).compareTo(ExchangeDetilActivity.getEndDate(activity)) > 0) {

			Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		} else {

			// Both counters go back to 1 so the handler recomputes pull-to-load from the new page
			// count.
			activity.pageNo = 1;
			activity.baseIndex = 1;

			if (ExchangeDetilActivity.getItems(activity) != null)
				ExchangeDetilActivity.getItems(activity).clear();

			if (ExchangeDetilActivity.getAdapter(activity) != null)
				ExchangeDetilActivity.getAdapter(activity).notifyDataSetChanged();

			activity.loadPage(1);
			ExchangeDetilActivity.getSearchDialog(activity).dismiss();
			// The labels take the trimmed text of the dialog's start and end views, keeping the
			// shown range matched to the query just sent.
			ExchangeDetilActivity.getStartDateLabel(activity).setText(
					ExchangeDetilActivity.getSearchStartView(activity).getText().toString().trim());
			ExchangeDetilActivity.getEndDateLabel(activity).setText(
					ExchangeDetilActivity.getSearchEndView(activity).getText().toString().trim());
		}
		
	}

}
