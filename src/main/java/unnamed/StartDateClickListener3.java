/*
 * Opens the shared date picker for the start date of the free-list filter.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;
import java.util.Calendar;

public final class StartDateClickListener3 implements View.OnClickListener {
	final Statistic_Check_FreeList_Activity activity;

	public StartDateClickListener3(Statistic_Check_FreeList_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// This listener sets index 0 and EndDateClickListener3 sets 1 before showing the same
		// dateSetListener, so the index must be set before the dialog opens.
		Statistic_Check_FreeList_Activity.setDateIndex(activity, 0);
		// The picker opens at
		// activity.calendar's date.
		new DatePickerDialog(activity, activity.dateSetListener, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
