/*
 * Opens the date picker for the start of the search range. Setting dateTarget to 0 first makes the
 * shared DateSetListener7 store the pick as the start date. The picker opens at the date held in
 * fragment.calendar.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * 选择开始时间
 */
final class StartDateClickListener8 implements View.OnClickListener {
    private final ExplainCheckFragment fragment;

    StartDateClickListener8(ExplainCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dateTarget = 0;
        DatePickerDialog d =
                new DatePickerDialog(fragment.getActivity(), fragment.dateSetListener,
                        fragment.calendar.get(Calendar.YEAR), fragment.calendar.get(Calendar.MONTH),
                        fragment.calendar.get(Calendar.DATE));
        d.show();
    }
}
