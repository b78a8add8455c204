/*
 * Writes the date chosen in the shared DatePickerDialog into either the start date or the end
 * date. The choice follows the selected index that a click listener sets just before opening the
 * picker: 0 for start, 1 for end. Each date is kept twice: as yyyy-MM-dd text on the view and as a
 * yyyyMMdd string that the query uses. Choosing an end date also checks it against the stored
 * start date.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.android.orderlier0.ui.SignHistoryActivity;

/**
 * DatePicker事件监听类：自定义时间
 * 
 */
public final class HistoryDateSetListener implements
		DatePickerDialog.OnDateSetListener {
	final SignHistoryActivity activity;

	public HistoryDateSetListener(SignHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	// 实现OnDateSetListener的接口函数
	public final void onDateSet(DatePicker view, int year, int month,
			int dayOfMonth) {
		// Any selected index other than 0 or 1 makes this callback do nothing.
		if (SignHistoryActivity.getSelectedIndex(activity) == 0) {
			SignHistoryActivity.setYearText(activity, SignHistoryActivity
					.padTwoDigits(year));
			SignHistoryActivity.setMonthText(activity, SignHistoryActivity
					.padTwoDigits(month + 1)); // month从0开始记数
			SignHistoryActivity.setDayText(activity, SignHistoryActivity
					.padTwoDigits(dayOfMonth)); // 补足两位数
			// 显示在表格中
			SignHistoryActivity.getStartDateView(activity).setText(
					SignHistoryActivity.getYearText(activity) + "-"
							+ SignHistoryActivity.getMonthText(activity) + "-"
							+ SignHistoryActivity.getDayText(activity));
			// 带上无任何横线的格式
			SignHistoryActivity.setStartDate(activity,
					SignHistoryActivity.getYearText(activity)
							+ SignHistoryActivity.getMonthText(activity)
							+ SignHistoryActivity.getDayText(activity));
		} else if (1 == SignHistoryActivity.getSelectedIndex(activity)) {
			// The end date's parts go through the org, job and loc name setters, and the lines
			// below read them back in that order to build both formats.
			SignHistoryActivity.setOrgName(activity, SignHistoryActivity
					.padTwoDigits(year));
			SignHistoryActivity.setJobName(activity, SignHistoryActivity
					.padTwoDigits(month + 1));
			SignHistoryActivity.setLocName(activity, SignHistoryActivity
					.padTwoDigits(dayOfMonth)); // 补足两位数
			// 显示在表格中
			SignHistoryActivity.getEndDateView(activity).setText(
					SignHistoryActivity.getOrgName(activity) + "-"
							+ SignHistoryActivity.getJobName(activity) + "-"
							+ SignHistoryActivity.getLocName(activity));
			// 带上无任何横线的格式
			SignHistoryActivity.setEndDate(activity,
					SignHistoryActivity.getOrgName(activity)
							+ SignHistoryActivity.getJobName(activity)
							+ SignHistoryActivity.getLocName(activity));
			// String comparison orders these dates correctly only because both are zero-padded
			// yyyyMMdd, so year, then month, then day are compared in turn. For example, a start
			// month of 03 against an end month of 02 in the same year gives a positive result and
			// the toast. HistoryQueryClickListener repeats this check before it runs a query.
			if (SignHistoryActivity.getStartDate(activity).compareTo(
					SignHistoryActivity.getEndDate(activity)) > 0) {
				Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// 清空结束时间
				SignHistoryActivity.getEndDateView(activity).setText("请选择结束时间");
			}
		}
	}

}
