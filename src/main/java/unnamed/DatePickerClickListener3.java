package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;
import java.util.Calendar;

public final class DatePickerClickListener3 implements View.OnClickListener {
    final Statistic_Info_Report_Employee_Daily_Activity activity;

    public DatePickerClickListener3(Statistic_Info_Report_Employee_Daily_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 makes the shared date listener write the start date. MONTH is zero-based,
        // as the picker expects, so the picker opens on the activity
        // calendar's date.
        Statistic_Info_Report_Employee_Daily_Activity.setPickerIndex(this.activity, 0);
        new DatePickerDialog(this.activity, this.activity.dateSetListener, this.activity.dateCalendar.get(Calendar.YEAR), this.activity.dateCalendar.get(Calendar.MONTH), this.activity.dateCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
