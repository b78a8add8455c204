/*
 * Opens the date picker for the start date, starting at the activity's calendar date. Index 0
 * tells the shared date listener to fill in the start date fields.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.SignHistoryActivity;

import java.util.Calendar;

/**
 * 事件监听类：日历控件
 * 
 */
public final class HistoryStartDateClickListener implements View.OnClickListener {
	final SignHistoryActivity activity;

	public HistoryStartDateClickListener(SignHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// This must be set before the picker is shown, because the listener reads the index only
		// when a date is picked.
		SignHistoryActivity.setSelectedIndex(activity, 0);
		new DatePickerDialog(activity, activity.dateSetListener, activity.calendar
				.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH)
				, activity.calendar.get(Calendar.DAY_OF_MONTH)) // 注意：month从0开始记数
				.show(); // 显示DatePicker对话框
	}

}
