/*
 * Clicking shows a date picker preset to the date in the activity's chinaCalendar, and the chosen
 * date is delivered to the activity's dateSetListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

import java.util.Calendar;

public final class DatePickerClickListener2 implements View.OnClickListener {
    final Statistic_Check_Info_New_Activity activity;

    public DatePickerClickListener2(Statistic_Check_Info_New_Activity instance) {
        activity = instance;
    }

    @Override
    public final void onClick(View view) {
        // Calendar.MONTH is zero-based, which is the form DatePickerDialog takes for its month
        // argument.
        new DatePickerDialog(activity, activity.dateSetListener,
        		activity.chinaCalendar.get(Calendar.YEAR),
        		activity.chinaCalendar.get(Calendar.MONTH),
        		activity.chinaCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
