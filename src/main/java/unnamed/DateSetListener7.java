/*
 * Receives the dates from both search date pickers and uses fragment.dateTarget to tell which one
 * was picked: 0 fills the start fields and 1 fills the end fields. Each date is stored as
 * zero-padded text, shown as yyyy-MM-dd and kept as yyyyMMdd, so later string comparisons order
 * the dates correctly. When the end date falls before the start date, the end label is reset to
 * its prompt.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

final class DateSetListener7 implements DatePickerDialog.OnDateSetListener {
    private final ExplainCheckFragment fragment;

    DateSetListener7(ExplainCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // StartDateClickListener8 or EndDateClickListener8 sets dateTarget just before its picker
        // opens; with the initial -1 nothing is stored.
        if (fragment.dateTarget == 0) {
            fragment.startYear = ExplainCheckFragment.twoDigits(year);
            // DatePicker months are zero-based, so 1 is added before padding; month index 2
            // becomes "03".
            fragment.startMonth = ExplainCheckFragment.twoDigits(month + 1);
            fragment.startDay = ExplainCheckFragment.twoDigits(day);
            fragment.startDateView.setText(fragment.startYear + "-" + fragment.startMonth
                    + "-" + fragment.startDay);
            fragment.startTime = fragment.startYear + fragment.startMonth
                    + fragment.startDay;
        } else if (1 == fragment.dateTarget) {
            fragment.endYear = ExplainCheckFragment.twoDigits(year);
            fragment.endMonth = ExplainCheckFragment.twoDigits(month + 1);
            fragment.endDay = ExplainCheckFragment.twoDigits(day);
            fragment.endDateView.setText(fragment.endYear + "-" + fragment.endMonth
                    + "-" + fragment.endDay);
            fragment.endTime = fragment.endYear + fragment.endMonth + fragment.endDay;
            // A plain string comparison works here because both values are fixed-width yyyyMMdd
            // digits.
            if (fragment.startTime.compareTo(fragment.endTime) > 0) {
                Toast tMessage = Toast
                        .makeText(fragment.getActivity(), "查询的起始时间不能大于结束时间！",
                                Toast.LENGTH_SHORT);
                tMessage.setGravity(Gravity.CENTER, 0, 0);
                tMessage.show();
                fragment.endDateView.setText("请选择结束时间");
            }
        }
    }
}
