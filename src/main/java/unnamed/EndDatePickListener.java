/*
 * Click handler for the end of the report date range: while the start date view still shows its
 * placeholder it shows a toast, and otherwise it opens the date picker on the activity's calendar.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;
import java.util.Calendar;

import com.android.orderlier0.ui.ReportRecordListActivity;

public final class EndDatePickListener implements View.OnClickListener {
	final ReportRecordListActivity activity;

	public EndDatePickListener(ReportRecordListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if ("请选择开始时间".equals(ReportRecordListActivity.getStartDateView(this.activity).getText().toString())) {
			Toast toast = Toast.makeText(this.activity, "请先选择开始时间！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			// Index 1 sets this picker apart from the start picker, which sets 0 before using the
			// same dateSetListener.
			ReportRecordListActivity.setSelectedIndex(this.activity, 1);
			new DatePickerDialog(this.activity, this.activity.dateSetListener, ReportRecordListActivity.getCalendar(this.activity).get(Calendar.YEAR), ReportRecordListActivity
					.getCalendar(this.activity).get(Calendar.MONTH), ReportRecordListActivity.getCalendar(this.activity).get(Calendar.DAY_OF_MONTH)).show();
		}
	}
}
