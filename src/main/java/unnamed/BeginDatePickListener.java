package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.ReportRecordListActivity;

public final class BeginDatePickListener implements View.OnClickListener {
	final ReportRecordListActivity activity;

	public BeginDatePickListener(ReportRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Index 0 marks the start date as the one being picked. The end picker uses 1.
		ReportRecordListActivity.setSelectedIndex(this.activity, 0);
		// Fields 1, 2 and 5 are Calendar.YEAR, MONTH (0-based) and DAY_OF_MONTH.
		new DatePickerDialog(this.activity, this.activity.dateSetListener, ReportRecordListActivity.getCalendar(this.activity).get(1), ReportRecordListActivity
				.getCalendar(this.activity).get(2), ReportRecordListActivity.getCalendar(this.activity).get(5)).show();
	}
}
