/*
 * Stores a date picked in the shared picker as either the start or the end of the exchange query.
 * The activity's selected position chooses which: 0 for start, 1 for end, and any other value is
 * ignored. Each part goes through formatTwoDigits, is shown with a prefix in the matching view,
 * and is joined into the start or end time string.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.android.orderlier0.ui.ExchangeDataActivity;

/**
 * 
 * @description: 兑换记录日期选择对话框监听器
 */
public final class ExchangeDateSetListener implements
		DatePickerDialog.OnDateSetListener {
	
	/**
	 * 兑换记录对象
	 */
	final ExchangeDataActivity activity;
	
	
	public ExchangeDateSetListener(ExchangeDataActivity activty) {
		this.activity = activty;
	}
	
	
	
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		
		if (ExchangeDataActivity.getSelectedPosition(activity) == 0) {
			
			ExchangeDataActivity.setYear(activity, ExchangeDataActivity.formatTwoDigits(year));
			// The picker's month is zero-based, so January arrives as 0 and is stored as 1 before
			// formatting.
			ExchangeDataActivity.setMonth(activity, ExchangeDataActivity.formatTwoDigits(monthOfYear + 1));
			ExchangeDataActivity.setDay(activity, ExchangeDataActivity.formatTwoDigits(dayOfMonth));
			ExchangeDataActivity.getSearchStartView(activity).setText(
					"从" + ExchangeDataActivity.getYear(activity) + "-" + ExchangeDataActivity.getMonth(activity) + "-"
							+ ExchangeDataActivity.getDay(activity));
			// Year, month and day are joined with no separators in that order. The confirm
			// listener compares the start and end strings lexically.
			ExchangeDataActivity.setStartTime(activity, ExchangeDataActivity.getYear(activity) + ExchangeDataActivity.getMonth(activity)
					+ ExchangeDataActivity.getDay(activity));
			
		} else if (1 == ExchangeDataActivity.getSelectedPosition(activity)) {
			
			ExchangeDataActivity.setEndYear(activity, ExchangeDataActivity.formatTwoDigits(year));
			ExchangeDataActivity.setEndMonth(activity, (ExchangeDataActivity.formatTwoDigits(monthOfYear + 1)));
			ExchangeDataActivity.setEndDay(activity, ExchangeDataActivity.formatTwoDigits(dayOfMonth));
			ExchangeDataActivity.getSearchEndView(activity).setText(
					"到" + ExchangeDataActivity.getEndYear(activity) + "-"
							+ ExchangeDataActivity.getEndMonth(activity) + "-"
							+ ExchangeDataActivity.getEndDay(activity));
			ExchangeDataActivity.setEndTime(activity, ExchangeDataActivity.getEndYear(activity)
					+ ExchangeDataActivity.getEndMonth(activity) + ExchangeDataActivity.getEndDay(activity));
			
		}
	}

}
