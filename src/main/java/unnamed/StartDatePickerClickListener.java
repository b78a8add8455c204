/*
 * Opens the date picker for the start of the query range.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.ReportCompanyRecordActivity;

import java.util.Calendar;

public final class StartDatePickerClickListener implements View.OnClickListener {
	final ReportCompanyRecordActivity activity;

	public StartDatePickerClickListener(ReportCompanyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// Index 0 tells the shared date listener to store the picked date as the start.
		ReportCompanyRecordActivity.setSelectedIndex(activity, 0);
		// The dialog opens on the date in the activity's calendar, with year, month and day taken
		// from it separately.
		new DatePickerDialog(activity, activity.dateSetListener, ReportCompanyRecordActivity.getCalendar(activity).get(Calendar.YEAR), ReportCompanyRecordActivity
				.getCalendar(activity).get(Calendar.MONTH), ReportCompanyRecordActivity.getCalendar(activity).get(Calendar.DAY_OF_MONTH)).show();
	}
}
