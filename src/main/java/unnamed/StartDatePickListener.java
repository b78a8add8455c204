/*
 * Opens a date picker at today's date in mode 0, so DateSetCallback stores the picked day as the
 * start parts and updates the start label.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

final class StartDatePickListener implements View.OnClickListener {
	final StatisticDailyFragment fragment;

	StartDatePickListener(final StatisticDailyFragment fragment) { this.fragment = fragment; }

	public final void onClick(View v) {
		fragment.pickingMode = 0;
		DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(), fragment.dateSetListener
				, fragment.today.get(Calendar.YEAR), fragment.today.get(Calendar.MONTH)
				, fragment.today.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}
}
