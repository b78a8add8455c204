/*
 * Receives the date picked in the fragment's date picker and fills the start or end fields,
 * depending on the fragment's pickerTarget. It writes the zero-padded year, month and day, shows
 * them as yyyy-MM-dd, and stores a compact yyyyMMdd string in startTime or endTime.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

/**
 * 设置时间回调
 *
 */
final class DateSetHandler implements DatePickerDialog.OnDateSetListener {
	
	final VacationCheckFragment fragment;

	DateSetHandler(VacationCheckFragment f) {
		fragment = f;
	}

	@Override
	public void onDateSet(DatePicker datePicker, int year, int month, int day) {
		if (fragment.pickerTarget == 0) {
			fragment.startYear = VacationCheckFragment.padTwoDigits(year);
			// DatePicker months are zero-based, so adding one turns a March pick (2) into "03".
			fragment.startMonth = VacationCheckFragment.padTwoDigits(month + 1);
			fragment.startDay = VacationCheckFragment.padTwoDigits(day);
			fragment.startDateView.setText(fragment.startYear + "-" + fragment.startMonth + "-"
					+ fragment.startDay);
			// Every part has a fixed width, so strings such as 20240305 compare in date order as
			// plain strings.
			fragment.startTime = fragment.startYear + fragment.startMonth + fragment.startDay;
		} else if (1 == fragment.pickerTarget) {
			fragment.endYear = VacationCheckFragment.padTwoDigits(year);
			fragment.endMonth = VacationCheckFragment.padTwoDigits(month + 1);
			fragment.endDay = VacationCheckFragment.padTwoDigits(day);
			fragment.endDateView.setText(fragment.endYear + "-" + fragment.endMonth + "-"
					+ fragment.endDay);
			fragment.endTime = fragment.endYear + fragment.endMonth + fragment.endDay;
			// The order check runs only when the end date is picked. A start later than the end
			// resets the end label to its prompt; endTime itself is not reset here.
			if (fragment.startTime.compareTo(fragment.endTime) > 0) {
				Toast toast = Toast.makeText(fragment.getActivity(), "查询的起始时间不能大于结束时间！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				fragment.endDateView.setText("请选择结束时间");
			}
		}
	}

}
