/*
 * Takes the date chosen in a DatePickerDialog and stores it as the start or end of the list
 * activity's search range, depending on the activity's date target. Year, month and day each go
 * through formatTwoDigits and are kept in their own activity fields. Their plain concatenation
 * becomes the stored start or end time, and the dashed form is shown in the matching text view.
 * Once an end date is set, it is checked against the stored start time.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_Info_Report_List_Activity;

public final class DateSetListener4 implements DatePickerDialog.OnDateSetListener {
    final Statistic_Info_Report_List_Activity activity;

    public DateSetListener4(Statistic_Info_Report_List_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // 0: start date picked, 1: end date picked
        if (Statistic_Info_Report_List_Activity.getDateTarget(activity) == 0) {
            // The start date's parts are held in the fields named OldCreateDate, NewCreateDate and
            // FilterKey. The picker's monthOfYear is zero-based, hence the + 1.
            Statistic_Info_Report_List_Activity.setOldCreateDate(activity, Statistic_Info_Report_List_Activity.formatTwoDigits(year));
            Statistic_Info_Report_List_Activity.setNewCreateDate(activity, Statistic_Info_Report_List_Activity.formatTwoDigits(monthOfYear + 1));
            Statistic_Info_Report_List_Activity.setFilterKey(activity, Statistic_Info_Report_List_Activity.formatTwoDigits(dayOfMonth));
            // Parts "yyyy", "MM" and "dd" give a stored start time of "yyyyMMdd" and a view text
            // of "yyyy-MM-dd".
            Statistic_Info_Report_List_Activity.setStartTime(activity, Statistic_Info_Report_List_Activity.getOldCreateDate(activity) + Statistic_Info_Report_List_Activity.getNewCreateDate(activity) + Statistic_Info_Report_List_Activity.getFilterKey(activity));
            activity.searchStartView.setText(Statistic_Info_Report_List_Activity.getOldCreateDate(activity) + "-" + Statistic_Info_Report_List_Activity.getNewCreateDate(activity) + "-" + Statistic_Info_Report_List_Activity.getFilterKey(activity));
        } else if (1 == Statistic_Info_Report_List_Activity.getDateTarget(activity)) {
            // The end date's parts are held in FilterValue, FilterStatus and FilterCreator, built
            // the same way as the start's.
            Statistic_Info_Report_List_Activity.setFilterValue(activity, Statistic_Info_Report_List_Activity.formatTwoDigits(year));
            Statistic_Info_Report_List_Activity.setFilterStatus(activity, Statistic_Info_Report_List_Activity.formatTwoDigits(monthOfYear + 1));
            Statistic_Info_Report_List_Activity.setFilterCreator(activity, Statistic_Info_Report_List_Activity.formatTwoDigits(dayOfMonth));
            activity.searchEndView.setText(Statistic_Info_Report_List_Activity.getFilterValue(activity) + "-" + Statistic_Info_Report_List_Activity.getFilterStatus(activity) + "-" + Statistic_Info_Report_List_Activity.getFilterCreator(activity));
            Statistic_Info_Report_List_Activity.setEndTime(activity, Statistic_Info_Report_List_Activity.getFilterValue(activity) + Statistic_Info_Report_List_Activity.getFilterStatus(activity) + Statistic_Info_Report_List_Activity.getFilterCreator(activity));
            // This is a string comparison of the two dashless values. When the start sorts after
            // the end, a centered toast appears and the end view goes back to its prompt text. The
            // stored end time set just above is left as it is.
            if (Statistic_Info_Report_List_Activity.getStartTime(activity).compareTo(Statistic_Info_Report_List_Activity.getEndTime(activity)) > 0) {
                Toast tst = Toast.makeText(activity, "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
                tst.setGravity(Gravity.CENTER, 0, 0);
                tst.show();
                activity.searchEndView.setText("请选择结束时间");
            }
        }
    }
}
