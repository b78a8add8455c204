package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;

import java.util.Calendar;

/**
 * Click handler for the end-date field. A start date counts as chosen whenever the start field no
 * longer shows its placeholder text.
 */
public final class StartTimeClickListener implements View.OnClickListener {
    final Statistic_Info_Report_Employee_Daily_Activity activity;

    public StartTimeClickListener(Statistic_Info_Report_Employee_Daily_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The end date can only be picked once a start date has been chosen
        if(!"请选择开始时间".equals(activity.startDateView.getText().toString())) {
            // The date type is set before the dialog opens, so the shared dateSetListener reads it
            // when a date is picked.
            Statistic_Info_Report_Employee_Daily_Activity.setPickerIndex(activity, 1);
            // The picker opens on the date held in activity.dateCalendar. Calendar.MONTH is
            // zero-based, as DatePickerDialog expects.
            new DatePickerDialog(activity, activity.dateSetListener, activity.dateCalendar.get(Calendar.YEAR), activity.dateCalendar.get(Calendar.MONTH), activity.dateCalendar.get(Calendar.DAY_OF_MONTH)).show();
        } else {
            Toast tst=Toast.makeText(activity, "请先选择开始时间！", Toast.LENGTH_SHORT);
            tst.setGravity(Gravity.CENTER, 0, 0);
            tst.show();
        }
    }
}
