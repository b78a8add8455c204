/*
 * When the watched field gains focus, opens a date picker seeded from the activity's calendar and
 * reporting to its dateSetListener. It then clears the birthday field's focus.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.AddCustContactActivity;
import java.util.Calendar;

public final class DatePickerFocusListener implements android.view.View.OnFocusChangeListener
{
	final AddCustContactActivity activity;

	public DatePickerFocusListener(AddCustContactActivity addcustcontactactivity)
	{
		activity = addcustcontactactivity;
	}

	public final void onFocusChange(View view, boolean hasFocus)
	{
		if (hasFocus)
		{
			(new DatePickerDialog(activity, activity.dateSetListener, activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH))).show();
			// Dropping focus lets the next focus gain open the picker again; losing focus does
			// nothing.
			AddCustContactActivity.getBirthdayEdit(activity).clearFocus();
		}
	}
}
