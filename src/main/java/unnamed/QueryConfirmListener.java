/*
 * Confirm button of the search dialog. It checks the date range, resets paging and the shown list,
 * takes the search key from the input, and fills defaults for dates not picked. It then loads page
 * 1 and closes the dialog. A press for which AppUtils.isFastClick returns true, or a start later
 * than the end, leaves the dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;

public final class QueryConfirmListener implements View.OnClickListener {
	private final Dialog dialog;
	final Statistic_CustomerReportRecordActivity activity;

	public QueryConfirmListener(
			Statistic_CustomerReportRecordActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// The times are compared as strings, so the order holds only while both share the same
		// fixed-width digit layout, as the eight-digit defaults below do.
		if (!AppUtils.isFastClick())
			if (Statistic_CustomerReportRecordActivity.getStartTime(this.activity).compareTo(
					Statistic_CustomerReportRecordActivity.getEndTime(this.activity)) > 0) {
				Toast toast = Toast.makeText(this.activity, "查询的起始时间不能大于结束时间！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// Paging restarts at 1 and old rows are cleared, so appended pages never mix with
				// the results of a previous search.
				this.activity.currentPage = 1;
				if (Statistic_CustomerReportRecordActivity.getRecordList(this.activity) != null) {
					Statistic_CustomerReportRecordActivity.getRecordList(this.activity).clear();
				}
				if (Statistic_CustomerReportRecordActivity
						.getAdapter(this.activity) != null) {
					Statistic_CustomerReportRecordActivity
							.getAdapter(this.activity)
							.notifyDataSetChanged();
				}
				// Empty input stores an empty key rather than keeping the key from a previous
				// search.
				if (Statistic_CustomerReportRecordActivity
						.getSearchKeyInput(this.activity).length() > 0) {
					Statistic_CustomerReportRecordActivity.setSearchKey(this.activity,
							Statistic_CustomerReportRecordActivity
									.getSearchKeyInput(
											this.activity)
									.getText()
									.toString());
				} else {
					Statistic_CustomerReportRecordActivity.setSearchKey(this.activity, "");
				}
				Statistic_CustomerReportRecordActivity
						.getListView(this.activity).setPullLoadEnable(true);
				// A date left at its placeholder in this dialog means no bound and takes the default; a
				// picked date stays, so the later pages keep the range.
				if ("请选择开始时间".equals(Statistic_CustomerReportRecordActivity.getStartDateView(this.activity).getText().toString()))
					Statistic_CustomerReportRecordActivity.setStartTime(this.activity, "20110101");
				if ("请选择结束时间".equals(Statistic_CustomerReportRecordActivity.getEndDateView(this.activity).getText().toString()))
					Statistic_CustomerReportRecordActivity.setEndTime(this.activity, "20990101");
				this.activity.loadData(this.activity.currentPage);
				// The dialog closes only on a valid range, and only after the load has been
				// started.
				this.dialog.cancel();
			}
	}
}
