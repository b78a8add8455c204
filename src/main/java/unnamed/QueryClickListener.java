/*
 * Checks the filter before a query runs. A department keyword, a start date and an end date must
 * each be non-empty; they are checked in that order, and a toast names the first one missing. When
 * all are present, it stores the trimmed search input, clears the records, resets paging to 1,
 * updates the date label, creates a progress dialog, reloads records and closes the filter dialog.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.Statistic_Check_FreeList_Activity;

// 查询回调
public final class QueryClickListener implements View.OnClickListener {
	final Statistic_Check_FreeList_Activity activity;

	public QueryClickListener(Statistic_Check_FreeList_Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String keyword = Statistic_Check_FreeList_Activity.getKeyword(activity);

		if (keyword == null || keyword.equals("")) {
			Toast.makeText(activity.getApplicationContext(), "请选择部门!",
					Toast.LENGTH_SHORT).show();
		} else {
			if ("".equals(Statistic_Check_FreeList_Activity
					.getDefaultStartDate(activity))) {
				Toast.makeText(activity.getApplicationContext(), "请选择开始时间!",
						Toast.LENGTH_SHORT).show();
			} else if ("".equals(Statistic_Check_FreeList_Activity
					.getDefaultEndDate(activity))) {
				Toast.makeText(activity.getApplicationContext(), "请选择结束时间!",
						Toast.LENGTH_SHORT).show();
			} else {
				Statistic_Check_FreeList_Activity.setSearchText(
						activity,
						Statistic_Check_FreeList_Activity.getSearchKeyInput(
								activity).getText().toString().trim());

				// The list is emptied and the adapter notified before the reload, so rows from a
				// previous query are not shown alongside the new page 1.
				Statistic_Check_FreeList_Activity.getRecords(activity).clear();
				Statistic_Check_FreeList_Activity.setPageIndex(activity, 1);
				Statistic_Check_FreeList_Activity
						.getRecordAdapter(activity).notifyDataSetChanged();

				// A single-day range shows only the start title; otherwise the label reads the
				// start title, then 至, then the end title.
				if (Statistic_Check_FreeList_Activity
						.getDefaultStartDate(activity).equals(
								Statistic_Check_FreeList_Activity
										.getDefaultEndDate(activity))) {
					Statistic_Check_FreeList_Activity.getDateText(activity)
							.setText(
									Statistic_Check_FreeList_Activity
											.getSearchDateTitle(activity)
											.getText().toString().trim());
				} else {
					Statistic_Check_FreeList_Activity
							.getDateText(activity)
							.setText(
									Statistic_Check_FreeList_Activity
											.getSearchDateTitle(activity)
											.getText().toString()
											.trim()
											+ "至"
											+ Statistic_Check_FreeList_Activity
													.getSearchDateTitle2(
															activity)
													.getText()
													.toString()
													.trim());
				}

				// A new progress dialog is created for each query and stored on the activity
				// before reloadRecords is called.
				Statistic_Check_FreeList_Activity
						.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
				Statistic_Check_FreeList_Activity.reloadRecords(activity);
				Statistic_Check_FreeList_Activity
						.getFilterDialog(activity).cancel();
			}
		}
	}
}
