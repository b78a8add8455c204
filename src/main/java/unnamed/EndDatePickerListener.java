/*
 * Click listener for the end-date field of the detail screen: it marks position 1 and opens a date
 * picker seeded from the activity's calendar.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.ExchangeDetilActivity;

import java.util.Calendar;

public final class EndDatePickerListener implements View.OnClickListener {
	public EndDatePickerListener(ExchangeDetilActivity exchangeDetilActivity) {
		
		activity = exchangeDetilActivity;
	}

	final ExchangeDetilActivity activity;
	@Override
	public final void onClick(View v) {
		// Both date fields share activity.dateSetListener; only the selected position differs, 1
		// here and 0 for the start date.
		ExchangeDetilActivity.setSelectedPosition(activity, 1);

		new DatePickerDialog(activity, activity.dateSetListener,
				ExchangeDetilActivity.getCalendar(activity).get(Calendar.YEAR), ExchangeDetilActivity.getCalendar(activity).get(Calendar.MONTH), ExchangeDetilActivity.getCalendar(activity).get(Calendar.DAY_OF_MONTH)).show();

	}

}
