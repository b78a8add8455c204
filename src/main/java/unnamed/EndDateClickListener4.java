/*
 * Click handler that opens a date picker for the end of the query range, but only once a start
 * date has been picked. It sets the selected index to 1 so the date listener writes the end
 * fields, then seeds the picker from the activity's calendar.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;
import java.util.Calendar;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;

public final class EndDateClickListener4 implements View.OnClickListener {
	final Statistic_CustomerReportRecordActivity activity;

	public EndDateClickListener4(
			Statistic_CustomerReportRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// If the start view still shows its placeholder, no start date exists yet. The picker is
		// refused and a centred toast asks for a start date first.
		if ("请选择开始时间".equals(Statistic_CustomerReportRecordActivity.getStartDateView(this.activity).getText().toString())) {
			Toast toast = Toast.makeText(this.activity, "请先选择开始时间！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			// This index must be set before the picker opens, because ReportDateSetListener3
			// branches on it when a date comes back: 1 selects the end fields.
			Statistic_CustomerReportRecordActivity.setSelectedIndex(this.activity, 1);
			new DatePickerDialog(this.activity, this.activity.dateListener,
					Statistic_CustomerReportRecordActivity.getCalendar(this.activity).get(Calendar.YEAR),
					Statistic_CustomerReportRecordActivity.getCalendar(this.activity).get(Calendar.MONTH),
					Statistic_CustomerReportRecordActivity.getCalendar(this.activity).get(Calendar.DAY_OF_MONTH)).show();
		}
	}
}
