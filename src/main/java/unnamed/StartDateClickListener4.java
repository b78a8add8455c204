/*
 * Click handler that opens the date picker for the start of the query range; unlike the end
 * picker, it has no precondition. It sets the selected index to 0 first, so the date listener
 * writes the start fields.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import java.util.Calendar;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;

public final class StartDateClickListener4 implements View.OnClickListener {
	final Statistic_CustomerReportRecordActivity activity;

	public StartDateClickListener4(
			Statistic_CustomerReportRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Statistic_CustomerReportRecordActivity.setSelectedIndex(this.activity, 0);
		// The picker opens on the activity calendar's date. Calendar.MONTH counts from 0, which is
		// what DatePickerDialog expects.
		new DatePickerDialog(this.activity, this.activity.dateListener,
				Statistic_CustomerReportRecordActivity.getCalendar(this.activity).get(Calendar.YEAR),
				Statistic_CustomerReportRecordActivity.getCalendar(this.activity).get(Calendar.MONTH),
				Statistic_CustomerReportRecordActivity.getCalendar(this.activity).get(Calendar.DAY_OF_MONTH)).show();
	}
}
