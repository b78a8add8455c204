/*
 * Opens the date picker for the leave end date whenever the end field gains focus.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import java.util.Calendar;

final class EndDateFocusListener
  implements View.OnFocusChangeListener
{
  final LeaveApplyFragment fragment;

  EndDateFocusListener(LeaveApplyFragment paramLeavefragment)
  {
    this.fragment = paramLeavefragment;
  }

  public final void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
    {
      // This must be set before the dialog shows, because the single LeaveDateSetListener serves
      // both pickers and reads dateTarget to decide which date to update.
      this.fragment.dateTarget = 1;
      new DatePickerDialog(this.fragment.getActivity(), this.fragment.dateSetListener, this.fragment.calendar
        .get(Calendar.YEAR), this.fragment.calendar.get(Calendar.MONTH), this.fragment.calendar.get(Calendar.DAY_OF_MONTH)).show();
      // Clearing focus lets a later tap focus the field again, which reopens the picker.
      this.fragment.endDateEdit.clearFocus();
    }
  }
}
