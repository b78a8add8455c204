/*
 * Opens the end-date picker only after a start date has been chosen. If there is no start date
 * yet, it shows a centered toast asking for one first.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

import java.util.Calendar;

public final class StatisticInfoReportEndDatePickerClickListener implements View.OnClickListener {
	final Statistic_Info_Report_List_Activity activity;
	
	public StatisticInfoReportEndDatePickerClickListener(Statistic_Info_Report_List_Activity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View view) {
		CharSequence localCharSequence = this.activity.searchStartView.getText().toString();
		// While the start view still shows the placeholder prompt string, no start date has been
		// picked.
		if (!"请选择开始时间".equals(localCharSequence)) {
			// Date target 1 is recorded before the dialog opens. The start-date listener records 0
			// for the same shared dateSetListener.
			Statistic_Info_Report_List_Activity.setDateTarget(activity, 1);
			// The picker starts from the activity's calendar. Calendar.MONTH is zero-based, which
			// is the form DatePickerDialog expects.
			DatePickerDialog localDatePickerDialog = new DatePickerDialog(
					this.activity, this.activity.dateSetListener,
					this.activity.calendar.get(Calendar.YEAR),
					this.activity.calendar.get(Calendar.MONTH),
					this.activity.calendar.get(Calendar.DAY_OF_MONTH));
			localDatePickerDialog.show();
		} else {
			Toast localToast = Toast.makeText(activity,
					"请先选择开始时间！", Toast.LENGTH_SHORT);
			localToast.setGravity(Gravity.CENTER, 0, 0);
			localToast.show();
		}
	}
}
