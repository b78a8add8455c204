/*
 * Handles a list query result on the UI thread: message what 0 carries a PubDataList in obj and
 * the load mode in arg1. On code "00" it updates pageCount and switches pull-to-load on or off by
 * comparing pageCount with currentPage. It then either replaces the list and builds a new adapter,
 * or appends the page and refreshes the existing adapter. Any other outcome clears the rows when
 * an adapter exists, disables loading, hides the list and shows a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.Statistic_CustomerReportRecordActivity;

public final class ListLoadHandler extends Handler {
	final Statistic_CustomerReportRecordActivity activity;

	public ListLoadHandler(Statistic_CustomerReportRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			final PubDataList result = (PubDataList) msg.obj;
			// 0 replaces the list, anything else appends the next page
			final int method = msg.arg1;
			if ((result != null) && ("00".equals(result.getCode()))) {
				if (result.getPage() != null) {
					// parseInt needs a numeric page count string. When the result carries no page
					// info, the previous pageCount stays.
					this.activity.pageCount = Integer.parseInt(result.getPage()
							.getPageCount());
				}
				// Example: with pageCount 3, currentPage 3 disables further loading, while
				// currentPage 2 keeps it on.
				if (this.activity.pageCount <= this.activity.currentPage) {
					Statistic_CustomerReportRecordActivity
							.getListView(this.activity).setPullLoadEnable(false);
				} else {
					Statistic_CustomerReportRecordActivity
							.getListView(this.activity).setPullLoadEnable(true);
				}
				// Mode 0 updates the count before setupAdapter builds a fresh adapter over the new
				// list.
				if (method == 0) {
					Statistic_CustomerReportRecordActivity.setRecordList(
							this.activity,
							result.getData());
					this.activity.updateCount();
					this.activity.setupAdapter();
				} else {
					// Appending relies on the list and adapter created by an earlier mode 0
					// result.
					Statistic_CustomerReportRecordActivity.getRecordList(this.activity).addAll(
									result.getData());
					this.activity.updateCount();
					Statistic_CustomerReportRecordActivity
							.getAdapter(this.activity)
							.notifyDataSetChanged();
				}
			} else {
				// Any failure empties the list, hides the list view and shows a
				// toast.
				if (Statistic_CustomerReportRecordActivity
						.getAdapter(this.activity) != null) {
					Statistic_CustomerReportRecordActivity.getRecordList(this.activity).clear();
					Statistic_CustomerReportRecordActivity
							.getAdapter(this.activity)
							.notifyDataSetChanged();
				}
				Statistic_CustomerReportRecordActivity
						.getListView(this.activity).setPullLoadEnable(false);
				// This handler never undoes GONE: the success branch leaves the list's visibility
				// as it is.
				Statistic_CustomerReportRecordActivity
						.getListView(this.activity).setVisibility(View.GONE);
				final Toast toast = Toast.makeText(this.activity, "未获取到记录列表！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		default:
			break;
		}
	}
}
