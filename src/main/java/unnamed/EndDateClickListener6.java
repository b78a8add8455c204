/*
 * Opens the date picker for the end date only after a start date has been picked, which it judges
 * by the start label no longer showing its prompt text. Otherwise it shows a centred toast asking
 * for the start date first.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

/**
 * 结束时间选择监听
 *
 */
final class EndDateClickListener6 implements View.OnClickListener {
	
	final VacationCheckFragment fragment;

	EndDateClickListener6(VacationCheckFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View v) {
		if (!"请选择开始时间".equals(fragment.startDateView.getText().toString())) {
			// pickerTarget 1 makes the shared DateSetHandler write the result into the end fields.
			fragment.pickerTarget = 1;
			new DatePickerDialog(fragment.getActivity(), fragment.dateSetListener, fragment.calendar.get(Calendar.YEAR), 
					fragment.calendar.get(Calendar.MONTH), fragment.calendar.get(Calendar.DAY_OF_MONTH)).show();
		} else {
			Toast toast = Toast.makeText(fragment.getActivity(), "请先选择开始时间！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

}
