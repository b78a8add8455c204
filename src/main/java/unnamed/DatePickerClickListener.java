/*
 * Opens a date picker preset to the year, month and day in the fragment's nowCalendar, and sends
 * the chosen date to the fragment's dateSetListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class DatePickerClickListener implements View.OnClickListener {
	final StatisticCheckFragment fragment;

	public DatePickerClickListener(StatisticCheckFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		new DatePickerDialog(fragment.getActivity(),
				fragment.dateSetListener, fragment.nowCalendar
						.get(Calendar.YEAR), fragment.nowCalendar
						.get(Calendar.MONTH), fragment.nowCalendar
						.get(Calendar.DAY_OF_MONTH)).show();
	}
}
