/*
 * Opens a date picker for the end of the history query range, but only after a start date has been
 * picked. While the start field still shows its placeholder text, no start date has been chosen,
 * so a toast asks for one. Filter index 1 makes HistoryDateSetListener2 write the picked date into
 * the end fields and check it against the start.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.android.orderlier0.ui.ArchiveHistoryListActivity;

import java.util.Calendar;

public final class StartDateClickListener7 implements OnClickListener {
    final ArchiveHistoryListActivity activity;

    public StartDateClickListener7(ArchiveHistoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
		if (("请选择开始时间").equals(ArchiveHistoryListActivity.getStartTimeEdit(this.activity).getText().toString())) {
			Toast toastStart = Toast.makeText(this.activity, "请先选择开始时间！",Toast.LENGTH_SHORT);
			toastStart.setGravity(Gravity.CENTER, 0, 0);
			toastStart.show();
		} else {
			ArchiveHistoryListActivity.setSelectedFilterIndex(this.activity, 1);
			new DatePickerDialog(this.activity, activity.dateSetListener, ArchiveHistoryListActivity
					.getCalendar(this.activity).get(Calendar.YEAR), ArchiveHistoryListActivity
					.getCalendar(this.activity).get(Calendar.MONTH), ArchiveHistoryListActivity.getCalendar(this.activity)
					.get(Calendar.DAY_OF_MONTH)).show();
		}
	}
}
