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
	public final void onClick(final View arg0) {
		// Ignores rapid repeated taps.
		if (!AppUtils.isFastClick()) {
			String sdate = ReportCompanyRecordActivity.getStartTime(activity);
					// A start later than the end is refused, and the dialog stays open.
					if (sdate.compareTo(ReportCompanyRecordActivity.getEndTime(activity)) > 0) {
						Toast toast = Toast.makeText(activity, "查询的起始时间不能大于结束时间！", Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					} else {
						// A new search restarts at page 1 and empties the shown list before
						// loading.
						activity.currentPage = 1;
						if (ReportCompanyRecordActivity.getRecordList(activity) != null) {
							ReportCompanyRecordActivity.getRecordList(activity).clear();
						}
						if (ReportCompanyRecordActivity.getAdapter(activity) != null) {
							ReportCompanyRecordActivity.getAdapter(activity).notifyDataSetChanged();
						}
						// An empty box searches with an empty keyword.
						if (ReportCompanyRecordActivity.getKeywordEdit(activity).length() > 0) {
							ReportCompanyRecordActivity.setKeyword(activity, ReportCompanyRecordActivity.getKeywordEdit(activity).getText().toString());
						} else {
							ReportCompanyRecordActivity.setKeyword(activity, "");
						}
						ReportCompanyRecordActivity.getListView(activity).setPullLoadEnable(true);
						activity.loadPage(activity.currentPage);
						// The dates are reset to the default range only after loadPage has been
						// called.
						ReportCompanyRecordActivity.setStartDate(activity, "20110101");
						ReportCompanyRecordActivity.setEndDate(activity, "20990101");
						dialog.cancel();
					}
		}
	}
}
