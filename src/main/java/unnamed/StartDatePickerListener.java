/*
 * Click listener for the start-date field of the detail screen: it records position 0 and opens a
 * DatePickerDialog seeded with the year, month and day of the activity's calendar.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.ExchangeDetilActivity;

import java.util.Calendar;

public final class StartDatePickerListener implements View.OnClickListener {
	public StartDatePickerListener(ExchangeDetilActivity exchangeDetilActivity) {
		
		activity = exchangeDetilActivity;
	}

	final ExchangeDetilActivity activity;

	@Override
	public final void onClick(View v) {
		ExchangeDetilActivity.setSelectedPosition(activity, 0);

		// Calendar.MONTH is zero-based, as DatePickerDialog expects, so it is passed unchanged.
		new DatePickerDialog(activity, activity.dateSetListener,
				ExchangeDetilActivity.getCalendar(activity).get(Calendar.YEAR), ExchangeDetilActivity.getCalendar(activity).get(Calendar.MONTH), ExchangeDetilActivity.getCalendar(activity)
						.get(Calendar.DAY_OF_MONTH)).show();

	}

}
