/*
 * Turns the picked date into zero-padded yyyy-MM-dd text in the filter date field, adding 1 to the
 * picker's zero-based month (0 becomes "01"). It then reloads the stats with the fragment's cached
 * company and user ids.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final StatisticCheckFragment fragment;

	public DateSetListener(StatisticCheckFragment fragment) {
		this.fragment = fragment;
	}

	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

		fragment.year = StatisticCheckFragment.padTwo(year);
		fragment.month = StatisticCheckFragment.padTwo(monthOfYear + 1);
		fragment.day = StatisticCheckFragment.padTwo(dayOfMonth);
		fragment.dateText.setText(fragment.year + "-" + fragment.month + "-"
				+ fragment.day);

		fragment.loadStats(fragment.compId, fragment.userId);

	}

}
