/*
 * Search button of the report query dialog. With a valid range, it resets paging and the shown
 * rows, takes the search key, fills default bounds for dates never picked, loads page 1 and closes
 * the dialog. A start after the end only shows a toast and keeps the dialog open.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportRecordListActivity;

public final class ReportQueryClickListener implements View.OnClickListener {
	final ReportRecordListActivity activity;
	private final Dialog dialog;

	public ReportQueryClickListener(ReportRecordListActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (AppUtils.isFastClick()) {
			return;
		}
		// Times compare as strings, which follows date order only while both use the same
		// fixed-width digit form as the defaults below.
		if (ReportRecordListActivity.getStartTime(activity).compareTo(ReportRecordListActivity.getEndTime(activity)) > 0) {
			Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			activity.currentPage = 1;
			if (ReportRecordListActivity.getDisplayItems(activity) != null) {
				ReportRecordListActivity.getDisplayItems(activity).clear();
			}
			if (ReportRecordListActivity.getAdapter(activity) != null) {
				ReportRecordListActivity.getAdapter(activity).notifyDataSetChanged();
			}
			// A key made only of spaces becomes empty; otherwise the untrimmed text is kept.
			if (ReportRecordListActivity.getSearchKeyEdit(activity).getText().toString().trim().length() > 0)
				ReportRecordListActivity.setSearchKey(activity, ReportRecordListActivity.getSearchKeyEdit(activity).getText().toString());
			else {
				ReportRecordListActivity.setSearchKey(activity, "");
			}
			// Pull loading is turned back on; ReportListHandler2 turns it off when the new page
			// count shows no more pages.
			ReportRecordListActivity.getListView(activity).setPullLoadEnable(true);
			// A date left at its placeholder in this dialog means no bound and takes the default; a
			// picked date stays, so the later pages keep the range.
			if ("请选择开始时间".equals(ReportRecordListActivity.getStartDateView(activity).getText().toString()))
				ReportRecordListActivity.setStartTime(activity, "20110101");
			if ("请选择结束时间".equals(ReportRecordListActivity.getEndDateView(activity).getText().toString()))
				ReportRecordListActivity.setEndTime(activity, "20990101");
			activity.loadPage(activity.currentPage);

			this.dialog.cancel();
		}
	}
}
