/*
 * Opens a date picker for the start of the history query range, preset to the activity's calendar
 * date. The picker reports to activity.dateSetListener, and setting filter index 0 first is what
 * HistoryDateSetListener2 reads to route a picked date into the start time fields.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.android.orderlier0.ui.ArchiveHistoryListActivity;

import java.util.Calendar;

public final class EndDateClickListener7 implements OnClickListener {
    final ArchiveHistoryListActivity activity;

    public EndDateClickListener7(ArchiveHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArchiveHistoryListActivity.setSelectedFilterIndex(this.activity, 0);
        new DatePickerDialog(this.activity, activity.dateSetListener, ArchiveHistoryListActivity.getCalendar(this.activity).get(Calendar.YEAR),
        		ArchiveHistoryListActivity.getCalendar(this.activity).get(Calendar.MONTH), ArchiveHistoryListActivity.getCalendar(this.activity).get(Calendar.DAY_OF_MONTH)).show();
        ArchiveHistoryListActivity.getStartTimeEdit(this.activity).clearFocus();
	}
}
