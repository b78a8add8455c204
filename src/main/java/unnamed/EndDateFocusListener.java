package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

final class EndDateFocusListener
  implements View.OnFocusChangeListener
{
  final LeaveApplyFragment fragment;

  EndDateFocusListener(LeaveApplyFragment paramLeavefragment)
  {
    this.fragment = paramLeavefragment;
  }

  /**
   * Same as the start field, with dateTarget 1 so the shared listener writes the end date.
   */
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      this.fragment.dateTarget = 1;
      new DatePickerDialog(this.fragment.getActivity(), this.fragment.dateSetListener, this.fragment.calendar
        .get(1), this.fragment.calendar.get(2), this.fragment.calendar.get(5)).show();
      // Clearing focus lets a later tap reopen the picker.
      this.fragment.endDateEdit.clearFocus();
    }
  }
}
