/*
 * Starts a new search from the search dialog. It checks the date range, resets paging to page 1,
 * clears the shown list, reads the keyword and fills in any missing bound. It then loads the first
 * page and closes the dialog. LoadNextPageTask later reads the stored times and keyword, so later
 * pages use the same query.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier0.ui.ReportCompanyRecordActivity;

public final class SearchConfirmClickListener2 implements View.OnClickListener {
	final ReportCompanyRecordActivity activity;

	public SearchConfirmClickListener2(ReportCompanyRecordActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	private final Dialog dialog;

	@Override
	public final void onClick(final View view) {
		if (!AppUtils.isFastClick()) {
			// The range check uses the stored times before the placeholder defaults below are
			// applied.
			String sdate = ReportCompanyRecordActivity.getStartTime(activity);
					if (sdate.compareTo(ReportCompanyRecordActivity.getEndTime(activity)) > 0) {
						Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else {
						// Paging restarts at page 1. This request, and each later pull-load,
						// counts up from here.
						activity.pageNo = 1;
						if (ReportCompanyRecordActivity.getRecordList(activity) != null) {
							ReportCompanyRecordActivity.getRecordList(activity).clear();
						}
						if (ReportCompanyRecordActivity.getListAdapter(activity) != null) {
							ReportCompanyRecordActivity.getListAdapter(activity).notifyDataSetChanged();
						}
						// An empty keyword field stores an empty string, so the query never
						// carries a stale keyword.
						if (ReportCompanyRecordActivity.getSearchKeyEdit(activity).length() > 0) {
							ReportCompanyRecordActivity.setSearchKey(activity, ReportCompanyRecordActivity.getSearchKeyEdit(activity).getText().toString());
						} else {
							ReportCompanyRecordActivity.setSearchKey(activity, "");
						}
						// Pull-load is enabled here, and the handler turns it off again once the
						// response shows there are no more pages.
						ReportCompanyRecordActivity.getListView(activity).setPullLoadEnable(true);
						// A date left at its placeholder in this dialog means no bound and takes the default; a
						// picked date stays, so the later pages keep the range.
						if ("请选择开始时间".equals(ReportCompanyRecordActivity.getStartDateText(activity).getText().toString()))
							ReportCompanyRecordActivity.setStartTime(activity, "20110101");
						if ("请选择结束时间".equals(ReportCompanyRecordActivity.getEndDateText(activity).getText().toString()))
							ReportCompanyRecordActivity.setEndTime(activity, "20990101");
						activity.loadPage(activity.pageNo);
						// The dialog stays open when the range check fails, so the user can
						// correct the dates.
						dialog.cancel();
					}
		}
	}
}
