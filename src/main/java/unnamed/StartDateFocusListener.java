/*
 * Opens the date picker for the leave start date whenever the start field gains focus, mirroring
 * EndDateFocusListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import java.util.Calendar;

final class StartDateFocusListener implements View.OnFocusChangeListener
  {
    final LeaveApplyFragment fragment;

    StartDateFocusListener(LeaveApplyFragment paramLeavefragment)
    {
      this.fragment = paramLeavefragment;
    }

    /**
     * Opens the picker on tomorrow.
     */
    public final void onFocusChange(View view, boolean hasFocus)
    {
      if (hasFocus)
      {
    	// This must be set before the dialog shows, so the shared LeaveDateSetListener updates the
    	// start fields rather than the end fields.
    	fragment.dateTarget = 0;
        new DatePickerDialog(this.fragment.getActivity(), this.fragment.dateSetListener, this.fragment.calendar
            .get(Calendar.YEAR), this.fragment.calendar.get(Calendar.MONTH), this.fragment.calendar.get(Calendar.DAY_OF_MONTH)).show();
        // The field's input type is TYPE_NULL, so gaining focus is what opens the picker. Clearing
        // focus here lets the next tap reopen it.
        this.fragment.startDateEdit.clearFocus();
      }
    }
  }
