/*
 * Handles the query button in the filter dialog. When the start date is not after the end date, it
 * shows a progress dialog, clears the records of all three panels and resets their pages to "1".
 * It then calls the activity's query method for the current tab and closes the dialog.
 * HistoryHandler dismisses the progress dialog when a result message arrives.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.SignHistoryActivity;

/**
 * 事件监听类：查询基础数据
 * 
 */
public final class HistoryQueryClickListener implements View.OnClickListener {
	final SignHistoryActivity activity;
	private final Dialog dialog;

	public HistoryQueryClickListener(SignHistoryActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		// Taps that AppUtils.isFastClick reports as fast are ignored, so one query runs per tap.
		if (!AppUtils.isFastClick()) {
		// range中起始时间不能大于结束时间
		if (SignHistoryActivity.getStartDate(activity).compareTo(
				SignHistoryActivity.getEndDate(activity)) > 0) {
			Toast toast = Toast.makeText(activity, "起始时间不能大于结束时间!",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {// 起始时间满足条件
			// A null keyword becomes an empty string, so the query methods never receive null from
			// here.
			if (SignHistoryActivity.getQueryKeyword(activity) == null) {
				SignHistoryActivity.setQueryKeyword(activity, "");
			}
			// A new progress dialog is created for each query and stored in the activity, where
			// the handler dismisses it on the next message.
			SignHistoryActivity.setProgressDialog(activity, CustomProgressDialog
					.createDialog(activity));
			SignHistoryActivity.getProgressDialog(activity).show();
			
			// 清空左边原来的数据
			SignHistoryActivity.getLeftRecords(activity).clear();
			SignHistoryActivity.getLeftRows(activity).clear();
			// 清空中间原来的数据
			SignHistoryActivity.getAbnormalRecords(activity).clear();
			// 清空右边原来的数据
			SignHistoryActivity.getNormalRecords(activity).clear();
			// 页码重置
			SignHistoryActivity.setLeftPage(activity, "1");
			// Paging restarts at "1" because the history threads read these page values to build
			// their requests, and the handler appends each page to what the lists already hold.
			SignHistoryActivity.setMidPage(activity, "1");
			SignHistoryActivity.setRightPage(activity, "1");
			System.out.println("now_state="
					+ SignHistoryActivity.getTabIndex(activity));
			System.out.println("starttime="
					+ SignHistoryActivity.getStartDate(activity));
			System.out.println("endtime="
					+ SignHistoryActivity.getEndDate(activity));
			// For any tab index other than 0, 1 or 2, no query method is called, but the dialog
			// below is still cancelled.
			if (SignHistoryActivity.getTabIndex(activity) == 0) {
				// 查询全部记录
				activity.queryAllRecords(SignHistoryActivity.getQueryKeyword(activity),
						SignHistoryActivity.getSignType(activity),
						SignHistoryActivity.getStartDate(activity),
						SignHistoryActivity.getEndDate(activity));
			} else if (SignHistoryActivity.getTabIndex(activity) == 1) {
				// 查询异常记录
				activity.queryAbnormalRecords(SignHistoryActivity
						.getQueryKeyword(activity), SignHistoryActivity
						.getSignType(activity), SignHistoryActivity
						.getStartDate(activity), SignHistoryActivity
						.getEndDate(activity));

			} else if (SignHistoryActivity.getTabIndex(activity) == 2) {
				// 查询正常记录
				activity.queryNormalRecords(SignHistoryActivity
						.getQueryKeyword(activity), SignHistoryActivity
						.getSignType(activity), SignHistoryActivity
						.getStartDate(activity), SignHistoryActivity
						.getEndDate(activity));
			}
			// The dialog closes only after a valid range; when the range is rejected, it stays
			// open so the dates can be corrected.
			dialog.cancel();
		}
	}
	}

}
