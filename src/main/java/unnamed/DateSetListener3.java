/*
 * Receives the date chosen in a DatePickerDialog and stores it on the activity as the query start
 * or end date, according to the picker index set before the dialog opened
 * (DatePickerClickListener3 sets 0). Each part passes through formatTwoDigits, is shown as
 * year-month-day with dashes in the matching text view, and is also kept as one separator-free
 * time string. After an end date is stored it is compared with the start time, and the end label
 * is reset if the start is later.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Info_Report_Employee_Daily_Activity;

public final class DateSetListener3 implements DatePickerDialog.OnDateSetListener {
    final Statistic_Info_Report_Employee_Daily_Activity activity;

    public DateSetListener3(Statistic_Info_Report_Employee_Daily_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        // picker mode 0 sets the start date, 1 the end date
        if (Statistic_Info_Report_Employee_Daily_Activity.getPickerIndex(this.activity) == 0) {
            Statistic_Info_Report_Employee_Daily_Activity.setStartYear(this.activity, Statistic_Info_Report_Employee_Daily_Activity.formatTwoDigits(year));
            // The picker reports months zero-based, so 1 is added: March arrives as 2 and is
            // stored as the formatted 3.
            Statistic_Info_Report_Employee_Daily_Activity.setStartMonth(this.activity, Statistic_Info_Report_Employee_Daily_Activity.formatTwoDigits(month + 1));
            Statistic_Info_Report_Employee_Daily_Activity.setStartDay(this.activity, Statistic_Info_Report_Employee_Daily_Activity.formatTwoDigits(day));
            this.activity.startDateView.setText(Statistic_Info_Report_Employee_Daily_Activity.getStartYear(this.activity) + "-" + Statistic_Info_Report_Employee_Daily_Activity.getStartMonth(this.activity) + "-" + Statistic_Info_Report_Employee_Daily_Activity.getStartDay(this.activity));
            // Parts are joined with no separators, so fixed-width digits compare as strings in
            // date order as long as every part has the same width.
            Statistic_Info_Report_Employee_Daily_Activity.setStartTime(this.activity, Statistic_Info_Report_Employee_Daily_Activity.getStartYear(this.activity) + Statistic_Info_Report_Employee_Daily_Activity.getStartMonth(this.activity) + Statistic_Info_Report_Employee_Daily_Activity.getStartDay(this.activity));
        } else if (1 == Statistic_Info_Report_Employee_Daily_Activity.getPickerIndex(this.activity)) {
            Statistic_Info_Report_Employee_Daily_Activity.setEndYear(this.activity, Statistic_Info_Report_Employee_Daily_Activity.formatTwoDigits(year));
            Statistic_Info_Report_Employee_Daily_Activity.setEndMonth(this.activity, Statistic_Info_Report_Employee_Daily_Activity.formatTwoDigits(month + 1));
            Statistic_Info_Report_Employee_Daily_Activity.setEndDay(this.activity, Statistic_Info_Report_Employee_Daily_Activity.formatTwoDigits(day));
            this.activity.endDateView.setText(Statistic_Info_Report_Employee_Daily_Activity.getEndYear(this.activity) + "-" + Statistic_Info_Report_Employee_Daily_Activity.getEndMonth(this.activity) + "-" + Statistic_Info_Report_Employee_Daily_Activity.getEndDay(this.activity));
            Statistic_Info_Report_Employee_Daily_Activity.setEndTime(this.activity, Statistic_Info_Report_Employee_Daily_Activity.getEndYear(this.activity) + Statistic_Info_Report_Employee_Daily_Activity.getEndMonth(this.activity) + Statistic_Info_Report_Employee_Daily_Activity.getEndDay(this.activity));
            // A start later than the end only resets the end label to its prompt text; the end
            // year, month, day and end time keep the chosen values.
            if (Statistic_Info_Report_Employee_Daily_Activity.getStartTime(this.activity).compareTo(Statistic_Info_Report_Employee_Daily_Activity.getEndTime(this.activity)) > 0) {
                Toast toast = Toast.makeText(this.activity, "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                this.activity.endDateView.setText("请选择结束时间");
            }
        }
    }
}
