/*
 * Opens the end-date picker only once the start label no longer shows its placeholder text;
 * otherwise it asks the user to pick the start first.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

final class EndDatePickListener2 implements View.OnClickListener {
	final StatisticDailyFragment fragment;

	EndDatePickListener2(final StatisticDailyFragment fragment) { this.fragment = fragment; }

	public final void onClick(View v) {
		if (!"请选择开始时间".equals(fragment.startDateView.getText().toString())) {
			// Mode 1 makes DateSetCallback write the end parts and run its start-after-end check.
			fragment.pickingMode = 1;
			// The picker opens at the fragment's today, which was fixed when the fragment was
			// built.
			DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getActivity(), fragment.dateSetListener
					, fragment.today.get(Calendar.YEAR), fragment.today.get(Calendar.MONTH)
					, fragment.today.get(Calendar.DAY_OF_MONTH));
			datePickerDialog.show();
		} else {
			Toast toast = Toast.makeText(fragment.getActivity(), "请先选择开始时间！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
