/*
 * Sets pickerTarget to 0 to mark the start field as the picker's target, then opens a date picker
 * initialised from the fragment's calendar. DateSetHandler writes the picked date into the start
 * fields.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * 开始时间选择监听
 *
 */
final class StartDateClickListener6 implements View.OnClickListener {
	
	final VacationCheckFragment fragment;

	StartDateClickListener6(VacationCheckFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		fragment.pickerTarget = 0;
		new DatePickerDialog(fragment.getActivity(), fragment.dateSetListener, fragment.calendar.get(Calendar.YEAR),
				fragment.calendar.get(Calendar.MONTH), fragment.calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

}
