/*
 * Click handler that opens a date picker for the start of the report range, seeded with the
 * activity's current calendar date.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import java.util.Calendar;

import com.android.orderlier0.ui.ReportRecordListActivity;

public final class BeginDatePickListener implements View.OnClickListener {
	final ReportRecordListActivity activity;

	public BeginDatePickListener(ReportRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Index 0 sets this picker apart from the end picker, which sets 1 before using the same
		// dateSetListener.
		ReportRecordListActivity.setSelectedIndex(this.activity, 0);
		// MONTH is 0-based, as the picker expects.
		new DatePickerDialog(this.activity, this.activity.dateSetListener, ReportRecordListActivity.getCalendar(this.activity).get(Calendar.YEAR), ReportRecordListActivity
				.getCalendar(this.activity).get(Calendar.MONTH), ReportRecordListActivity.getCalendar(this.activity).get(Calendar.DAY_OF_MONTH)).show();
	}
}
