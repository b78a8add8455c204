/*
 * Marks the start date as the target and opens a date picker seeded with year, month and day from
 * the activity's calendar. The shared date-set listener then writes the pick into the start fields
 * because the position is 0.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.android.orderlier0.ui.ExchangeDataActivity;

import java.util.Calendar;

/**
 * 
 * @description: 兑换记录选择开始时间监听器
 */
public final class ExchangeStartDateClickListener implements View.OnClickListener {

	
	/**
	 * 兑换记录对象
	 */
	final ExchangeDataActivity activity;
	
	
	public ExchangeStartDateClickListener(ExchangeDataActivity activity) {
		this.activity = activity;
	}
	
	
	public final void onClick(View v) {

		// This must be set before the dialog shows, or the pick lands in whichever field was
		// chosen last.
		ExchangeDataActivity.setSelectedPosition(activity, 0);

		new DatePickerDialog(
				activity,
				activity.dateSetListener,
				ExchangeDataActivity.getCalendar(activity).get(Calendar.YEAR),
				ExchangeDataActivity.getCalendar(activity).get(Calendar.MONTH),
				ExchangeDataActivity.getCalendar(activity).get(Calendar.DAY_OF_MONTH)).show();
	}

}
