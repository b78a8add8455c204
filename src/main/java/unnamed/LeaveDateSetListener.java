/*
 * Receives the date chosen in either picker and applies it to the start or end field according to
 * fragment.dateTarget; any value other than 0 or 1 does nothing. A date is accepted only if it
 * keeps start no later than end and sorts strictly after AppUtils.getCurrentDate() as a string.
 * Otherwise a centered toast is shown and both the field and its startTime or endTime are cleared.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

final class LeaveDateSetListener implements DatePickerDialog.OnDateSetListener {
    final LeaveApplyFragment fragment;
    LeaveDateSetListener(LeaveApplyFragment paramLeavefragment) {
      fragment = paramLeavefragment;
    }
    public final void onDateSet(DatePicker view, int year,
        int monthOfYear, int dayOfMonth) {
      if (fragment.dateTarget == 0) {
        fragment.startYear = LeaveApplyFragment.padTwoDigits(year);
        // monthOfYear is zero-based, hence the +1.
        fragment.startMonth = LeaveApplyFragment.padTwoDigits(monthOfYear + 1);
        fragment.startDay = LeaveApplyFragment.padTwoDigits(dayOfMonth);
        // The else at the end of this branch pairs with this outer if, not the inner one: the
        // order check runs first, then the check against the current date. Equal start and end
        // give compareTo 0 and pass, so a one-day leave is allowed.
        if (("".equals(fragment.endTime))
            || ((fragment.startYear + fragment.startMonth + fragment.startDay)
                .compareTo(fragment.endTime) <= 0))
          if (AppUtils.getCurrentDate().compareTo(
              fragment.startYear + fragment.startMonth + fragment.startDay) < 0) {     	  
            // startTime uses the compact form for comparisons and submission, while the field
            // shows the same parts joined with dashes.
            fragment.startTime = (fragment.startYear + fragment.startMonth + fragment.startDay);
            fragment.startDateEdit.setText(fragment.startYear + "-"
                + fragment.startMonth + "-" + fragment.startDay);
          } else {        	
            Toast toast=Toast.makeText(fragment.getActivity(), "只能选择明天及之后的日期！ ",
                Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // A rejection clears only the field and startTime. startYear, startMonth and startDay
            // keep the refused values, but submission reads startTime.
            fragment.startDateEdit.setText("");
            fragment.startTime = "";
          }
        else {         	
          Toast t=Toast.makeText(fragment.getActivity(), "请假起始时间不能大于结束时间!",
              Toast.LENGTH_SHORT);
          t.setGravity(Gravity.CENTER, 0, 0);
          t.show();
          fragment.startDateEdit.setText("");
          fragment.startTime = "";
        }
      } else if (1 == fragment.dateTarget) {
        fragment.endYear = LeaveApplyFragment.padTwoDigits(year);
        fragment.endMonth = LeaveApplyFragment.padTwoDigits(monthOfYear + 1);
        fragment.endDay = LeaveApplyFragment.padTwoDigits(dayOfMonth);
        // This mirrors the start branch: an end date is accepted when no start is set or when it
        // sorts at or after startTime.
        if (("".equals(fragment.startTime))
            || ((fragment.endYear + fragment.endMonth + fragment.endDay)
                .compareTo(fragment.startTime) >= 0))
          if (AppUtils.getCurrentDate().compareTo(
              fragment.endYear + fragment.endMonth + fragment.endDay) < 0) {
        	
            fragment.endTime = (fragment.endYear + fragment.endMonth + fragment.endDay);
            fragment.endDateEdit.setText(fragment.endYear + "-"
                + fragment.endMonth + "-" + fragment.endDay);
          } else {        	
            Toast localToast2 = Toast.makeText(fragment.getActivity(),
                "只能选择明天及之后的日期！ ", Toast.LENGTH_SHORT);
            localToast2.setGravity(Gravity.CENTER, 0, 0);
            localToast2.show();
            fragment.endDateEdit.setText("");
            fragment.endTime = "";
          }
        else {
        	
          Toast localToast1 = Toast.makeText(fragment.getActivity(), "请假结束时间不能小于开始时间!",
              Toast.LENGTH_SHORT);
          localToast1.setGravity(Gravity.CENTER, 0, 0);
          localToast1.show();
          fragment.endDateEdit.setText("");
          fragment.endTime = "";
        }
      }
    }
  }
