/*
 * Opens the date picker for the end of the query range, but only after a start date has been
 * chosen.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportCompanyRecordActivity;

import java.util.Calendar;

public final class EndDatePickerClickListener implements View.OnClickListener {
	final ReportCompanyRecordActivity activity;

	public EndDatePickerClickListener(ReportCompanyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// The start field still shows its placeholder text until the shared date listener fills
		// it, so that text means no start has been picked yet.
		if ("请选择开始时间".equals(ReportCompanyRecordActivity.getStartDateText(activity).getText().toString())) {
			Toast toast = Toast.makeText(activity, "请先选择开始时间！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();

		} else {
			// Index 1 tells the shared date listener to fill the end date and to check it against
			// the start.
			ReportCompanyRecordActivity.setSelectedIndex(activity, 1);
			new DatePickerDialog(activity, activity.dateSetListener, ReportCompanyRecordActivity.getCalendar(activity).get(Calendar.YEAR), ReportCompanyRecordActivity
					.getCalendar(activity).get(Calendar.MONTH), ReportCompanyRecordActivity.getCalendar(activity).get(Calendar.DAY_OF_MONTH)).show();
		}
	}
}
