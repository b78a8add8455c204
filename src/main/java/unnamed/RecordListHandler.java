/*
 * Applies query results posted by LoadDataListThread on the UI thread. On success it updates the
 * page count, turns pull-to-load on or off, and then replaces or extends the record list according
 * to the load mode. On failure, or when no data is returned, it empties the list, hides it and
 * shows a toast.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.ReportCompanyRecordActivity;

/**
 * 更新数据列表控件
 */
public final class RecordListHandler extends Handler {
	final ReportCompanyRecordActivity activity;

	public RecordListHandler(ReportCompanyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			final PubDataList dataList = (PubDataList) msg.obj;// 获取数据
			int loadMode = msg.arg1; // 获取模式
			// Only response code "00" counts as success. A null list or any other code goes to the
			// no-data branch.
			if (dataList != null && "00".equals(dataList.getCode())) {
				if (dataList.getPage() != null) {
					// Integer.parseInt throws NumberFormatException if the page count is not a
					// plain integer.
					activity.subPageNo = Integer.parseInt(dataList.getPage().getPageCount());
				}
				// Example: with pageCount 3 and pageNo 1, pull-load stays on; at pageNo 3 it is
				// turned off.
				if (activity.subPageNo <= activity.pageNo) {
					ReportCompanyRecordActivity.getListView(activity).setPullLoadEnable(false);
				} else {
					ReportCompanyRecordActivity.getListView(activity).setPullLoadEnable(true);
				}
				if (loadMode == 0) {
					// Mode 0 is a fresh search or a refresh, so the new rows replace the whole
					// list.
					ReportCompanyRecordActivity.setRecordList(activity, dataList.getData());
					activity.updateFooter(); // 刷新底部
					activity.onRefreshComplete();
				} else {
					ReportCompanyRecordActivity.getRecordList(activity).addAll(dataList.getData());
					activity.updateFooter(); // 刷新底部
					ReportCompanyRecordActivity.getListAdapter(activity).notifyDataSetChanged();
				}
			} else { // 无数据
				// The adapter is checked first because the list may not be set up yet if the very
				// first load fails.
				if (ReportCompanyRecordActivity.getListAdapter(activity) != null) {
					ReportCompanyRecordActivity.getRecordList(activity).clear();
					ReportCompanyRecordActivity.getListAdapter(activity).notifyDataSetChanged();
				}
				ReportCompanyRecordActivity.getListView(activity).setPullLoadEnable(false);
				ReportCompanyRecordActivity.getListView(activity).setVisibility(View.GONE);
				Toast toast = Toast.makeText(activity, "未获取到记录列表！", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
			break;
		default:
			break;
		}
	}
}
