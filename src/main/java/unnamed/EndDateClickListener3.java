/*
 * Opens the shared date picker for the end date of the free-list filter, starting at the date held
 * in activity.calendar.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;
import java.util.Calendar;

public final class EndDateClickListener3 implements View.OnClickListener {
	final Statistic_Check_FreeList_Activity activity;

	public EndDateClickListener3(Statistic_Check_FreeList_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// This listener sets index 1 and StartDateClickListener3 sets 0 before showing the same
		// dateSetListener, so the index must be set before the dialog opens.
		Statistic_Check_FreeList_Activity.setDateIndex(activity, 1);
		new DatePickerDialog(activity, activity.dateSetListener, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
