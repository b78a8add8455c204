/*
 * Opens the date picker for the end of the search range, but only after a start date has been
 * chosen. It checks this by comparing the start label with its prompt text. It sets dateTarget to
 * 1 so that DateSetListener7 stores the pick as the end date.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

/**
 * 选择结束时间
 *
 */
final class EndDateClickListener8 implements View.OnClickListener {
    private final ExplainCheckFragment fragment;

    EndDateClickListener8(ExplainCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String startDate = fragment.startDateView.getText().toString();
        if (!"请选择开始时间".equals(startDate)) {
            fragment.dateTarget = 1;
            // The picker starts at fragment.calendar, which is read once when the fragment is
            // created and is not changed by later picks.
            DatePickerDialog d =
                    new DatePickerDialog(fragment.getActivity(), fragment.dateSetListener,
                            fragment.calendar.get(Calendar.YEAR),
                            fragment.calendar.get(Calendar.MONTH),
                            fragment.calendar.get(Calendar.DATE));
            d.show();
        } else {
            Toast tMessage =
                    Toast.makeText(fragment.getActivity(), "请先选择开始时间！",
                            Toast.LENGTH_SHORT);
            tMessage.setGravity(Gravity.CENTER, 0, 0);
            tMessage.show();
        }
    }
}
