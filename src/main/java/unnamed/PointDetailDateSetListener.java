/*
 * Stores a date picked for the point detail search as either the start or the end date. The
 * activity's selected position chooses which: 0 for start, 1 for end, and any other value is
 * ignored. Each part goes through padTwoDigits, is shown with a prefix in the matching search
 * view, and is joined into the start or end date string.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.android.orderlier0.ui.ExchangeDetilActivity;

/**
 * 
 * @description: 积分明细日期设置监听器
 */
public final class PointDetailDateSetListener implements
		DatePickerDialog.OnDateSetListener {
	
	/**
	 * 积分明细对象
	 */
	final ExchangeDetilActivity activity;
	
	public PointDetailDateSetListener(ExchangeDetilActivity activity) {
		this.activity = activity;
	}



	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		if (ExchangeDetilActivity.getSelectedPosition(activity) == 0) {

			ExchangeDetilActivity.setYear(activity, ExchangeDetilActivity.padTwoDigits(year));
			// The picker's month is zero-based, so December arrives as 11 and is stored as 12
			// before padTwoDigits runs.
			ExchangeDetilActivity.setMonth(activity, ExchangeDetilActivity.padTwoDigits(monthOfYear + 1));
			ExchangeDetilActivity.setDay(activity, ExchangeDetilActivity.padTwoDigits(dayOfMonth));
			ExchangeDetilActivity.getSearchStartView(activity).setText(
					"从" + ExchangeDetilActivity.getYear(activity) + "-" + ExchangeDetilActivity.getMonth(activity) + "-"
							+ ExchangeDetilActivity.getDay(activity));
			// Year, month and day are joined with no separators in that order. The query listener
			// compares the start and end strings lexically.
			ExchangeDetilActivity.setStartDate(activity, ExchangeDetilActivity.getYear(activity) + ExchangeDetilActivity.getMonth(activity)
					+ ExchangeDetilActivity.getDay(activity));

		} else if (1 == ExchangeDetilActivity.getSelectedPosition(activity)) {

			ExchangeDetilActivity.setEndYear(activity, ExchangeDetilActivity.padTwoDigits(year));
			ExchangeDetilActivity.setEndMonth(activity, ExchangeDetilActivity.padTwoDigits(monthOfYear + 1));
			ExchangeDetilActivity.setEndDay(activity, ExchangeDetilActivity.padTwoDigits(dayOfMonth));
			ExchangeDetilActivity.getSearchEndView(activity).setText(
					"到" + ExchangeDetilActivity.getEndYear(activity) + "-" + ExchangeDetilActivity.getEndMonth(activity)
							+ "-" + ExchangeDetilActivity.getEndDay(activity));
			// This is the same joining for the end date, which the query listener checks against
			// the start date.
			ExchangeDetilActivity.setEndDate(activity, ExchangeDetilActivity.getEndYear(activity) + ExchangeDetilActivity.getEndMonth(activity)
					+ ExchangeDetilActivity.getEndDay(activity));

		}

	}

}
