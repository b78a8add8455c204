package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.SignHistoryActivity;

import java.util.Calendar;

/**
 * 事件监听类：日历控件
 * 
 */
public final class HistoryEndDateClickListener implements View.OnClickListener {
	final SignHistoryActivity activity;

	public HistoryEndDateClickListener(SignHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// The picker opens only once a start date has been picked; until then the start date view
		// has no text, only its hint. Index 1 makes the shared listener fill the end date and
		// check the range.
		if (!"".equals(SignHistoryActivity.getStartDateView(activity)
				.getText().toString())) {
			SignHistoryActivity.setSelectedIndex(activity, 1);
			new DatePickerDialog(activity, activity.dateSetListener,
					activity.calendar.get(Calendar.YEAR)
							, activity.calendar.get(Calendar.MONTH)
							, activity.calendar.get(Calendar.DAY_OF_MONTH))
							.show(); // 显示DatePicker对话框
		} else {
			Toast toast = Toast
					.makeText(activity, "请先选择开始时间！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

	}

}
