package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

final class DateSetCallback implements DatePickerDialog.OnDateSetListener {
	final StatisticDailyFragment fragment;

	DateSetCallback(final StatisticDailyFragment fragment) { this.fragment = fragment; }

	/**
	 * DatePicker months are zero-based, hence +1. A pickingMode other than 0 or 1 changes nothing.
	 */
	public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

		if (0 == fragment.pickingMode) {
			final StatisticDailyFragment textView1 = fragment;
			textView1.startYear = StatisticDailyFragment.padNumber(year);
			final StatisticDailyFragment textView = fragment;
			textView.startMonth = StatisticDailyFragment.padNumber(monthOfYear+1);
			final StatisticDailyFragment checkd_time = fragment;
			checkd_time.startDay = StatisticDailyFragment.padNumber(dayOfMonth);

			fragment.startDateView.setText(fragment.startYear + "-"+ fragment.startMonth + "-" + fragment.startDay);
		} else if (1 == fragment.pickingMode) {
			final StatisticDailyFragment textView1 = fragment;
			textView1.endYear = StatisticDailyFragment.padNumber(year);
			final StatisticDailyFragment textView = fragment;
			textView.endMonth = StatisticDailyFragment.padNumber(monthOfYear+1);
			final StatisticDailyFragment checkd_time = fragment;
			checkd_time.endDay = StatisticDailyFragment.padNumber(dayOfMonth);

			fragment.endDateView.setText(fragment.endYear+ "-"+ fragment.endMonth + "-"+ fragment.endDay);

			// The picked dates are compared as strings, ordered like dates only because every part
			// is padded to a fixed width. The query keys are left to submit, which sets them only
			// for a range it accepts. When the start is after the end, the label reverts to the
			// placeholder, and submit is refused by the placeholder text.
			if ((fragment.startYear + fragment.startMonth + fragment.startDay).compareTo(fragment.endYear + fragment.endMonth + fragment.endDay) > 0) {
				Toast toast = Toast.makeText(fragment.getActivity(), "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				fragment.endDateView.setText("请选择结束时间");
			}
		}
	}
}
