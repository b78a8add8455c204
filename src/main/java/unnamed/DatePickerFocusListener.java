package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.AddCustContactActivity;

public final class DatePickerFocusListener implements android.view.View.OnFocusChangeListener
{
	final AddCustContactActivity activity;

	public DatePickerFocusListener(AddCustContactActivity addcustcontactactivity)
	{
		activity = addcustcontactactivity;
	}

	public final void onFocusChange(View view, boolean flag)
	{
		// Opens the picker at the stored date. Calendar fields 1, 2 and 5 are year, zero-based
		// month and day.
		if (flag)
		{
			(new DatePickerDialog(activity, activity.dateSetListener, activity.calendar.get(1), activity.calendar.get(2), activity.calendar.get(5))).show();
			// Clearing focus lets the next focus gain reopen the picker.
			AddCustContactActivity.getBirthdayEdit(activity).clearFocus();
		}
	}
}
