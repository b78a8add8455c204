/*
 * A click handler on LeaveApplyListActivity that opens a date picker only once a start date has
 * been chosen. If no start date has been chosen, it shows a toast instead.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.LeaveApplyListActivity;

import java.util.Calendar;

public final class StartDateClickListener10 implements View.OnClickListener {
    final LeaveApplyListActivity activity;

    public StartDateClickListener10(LeaveApplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Text equal to the placeholder prompt counts as no start date chosen. Any other text,
        // even an empty one, lets the picker open.
        if (!"请选择开始时间".equals(LeaveApplyListActivity.getStartDateView(this.activity).getText().toString()))
        {
            // Sets the selected position to 1 before opening a picker that reports to the
            // activity's dateSetListener.
            LeaveApplyListActivity.setSelectedPosition(this.activity, 1);
            // The picker opens on the date held by the activity's calendar. Calendar.MONTH is
            // zero-based, which is also what DatePickerDialog expects.
            new DatePickerDialog(this.activity, this.activity.dateSetListener, 
                    LeaveApplyListActivity.getCalendar(this.activity).get(Calendar.YEAR),
                    LeaveApplyListActivity.getCalendar(this.activity).get(Calendar.MONTH), 
                    LeaveApplyListActivity.getCalendar(this.activity).get(Calendar.DATE)).show();
        } else {
            // Shows a short toast, centered on the screen, that asks the user to pick a start date
            // first.
            Toast toast = Toast.makeText(this.activity, "请先选择开始时间！", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
