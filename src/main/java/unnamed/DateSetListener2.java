/*
 * Receives the date chosen in a picker and stores its year, month and day on the info screen
 * through formatTwoDigits. It then shows them joined as year-month-day in the search date view and
 * reloads the check list for the activity's company and user IDs.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.android.orderlier0.ui.Statistic_Check_Info_New_Activity;

public final class DateSetListener2 implements DatePickerDialog.OnDateSetListener {
	final Statistic_Check_Info_New_Activity activity;
	public DateSetListener2(Statistic_Check_Info_New_Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		Statistic_Check_Info_New_Activity.setCachedDate(activity,Statistic_Check_Info_New_Activity.formatTwoDigits(year));
        // DatePicker months start at 0, so 1 is added: monthOfYear 0 is stored as 1 before
        // formatting.
        Statistic_Check_Info_New_Activity.setCachedTime(activity,Statistic_Check_Info_New_Activity.formatTwoDigits(monthOfYear + 1));
        Statistic_Check_Info_New_Activity.setCachedRemark(activity,Statistic_Check_Info_New_Activity.formatTwoDigits(dayOfMonth));
        Statistic_Check_Info_New_Activity.getSearchDateView(activity).setText(Statistic_Check_Info_New_Activity.getCachedDate(activity) + "-" + Statistic_Check_Info_New_Activity.getCachedTime(activity) + "-" + Statistic_Check_Info_New_Activity.getCachedRemark(activity));
        activity.reloadCheckList(Statistic_Check_Info_New_Activity.getCompId(activity), Statistic_Check_Info_New_Activity.getUserId(activity));
    }
}
