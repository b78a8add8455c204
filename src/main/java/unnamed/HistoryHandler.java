/*
 * Turns each result message from the history query threads into list updates, picking the branch
 * from arg1. The values are: 0 for the purpose list, 1 for the left panel, 2 for the middle
 * (abnormal) panel and 3 for the right (normal) panel. For each paged panel it stores the returned
 * current page and page count in the activity, and enables pull-to-load only while the two differ.
 * The middle and right panels add each page's rows to their lists, while the left panel clears its
 * rows and rebinds.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.SignHistoryActivity;

import java.util.Map;

/**
 * 主线程Handler：显示签到历史的查询结果
 * 
 */
public final class HistoryHandler extends Handler {
	final SignHistoryActivity activity;

	public HistoryHandler(SignHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		// The progress dialog is dismissed for every message, including arg1 values that no case
		// handles.
		if (SignHistoryActivity.getProgressDialog(activity) != null) {
			SignHistoryActivity.getProgressDialog(activity).dismiss();
		}
		Toast toast;
		switch (msg.arg1) {
		case 0:
			PubDataList result_list0 = (PubDataList) msg.obj;
			// On success, the returned rows become the purpose items that HistoryItemClickListener
			// looks up by position.
			if (result_list0 == null) {

				toast = Toast.makeText(activity, "获取签到历史失败！ ",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				// 禁用查询按钮
				SignHistoryActivity.getFilterButton(activity).setEnabled(false);
			} else {
				// 绑定查询目的的数据
				SignHistoryActivity.setPurposeItems(activity, result_list0
						.getData());
			}
			break;
		case 1:
			PubDataList result_list1 = (PubDataList) msg.obj;
			System.out.println("datalist=" + result_list1);
			// A null result and a null data list are both treated as no records; the adapter is
			// refreshed with whatever rows it already holds.
			if (result_list1 == null || result_list1.getData() == null) {
				activity.refreshLeftAdapter();
				// 左边列表无数据时，该目录列表不可加载，因此而去除上拉加载
				SignHistoryActivity.getLeftList(activity).setPullLoadEnable(false);
				toast = Toast.makeText(activity, "没有获取签到历史数据！ ",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				// The left rows are cleared on each message, unlike the middle and right lists,
				// which build up across pages.
				SignHistoryActivity.getLeftRows(activity).clear();
				SignHistoryActivity.setLeftPage(activity, result_list1.getPage()
						.getCurrentPage());
				SignHistoryActivity
						.setLeftFilter(activity, result_list1.getPage()
								.getPageCount());
				// Pages are compared with equals. For example, a current page of "3" with a page
				// count of "3" turns pull-to-load off, while "2" of "3" leaves it on.
				if (SignHistoryActivity.getLeftPage(activity).equals(
						SignHistoryActivity.getLeftFilter(activity))) {// 页码等于总页数，上拉不可加载
					SignHistoryActivity.getLeftList(activity).setPullLoadEnable(false);
				} else {
					SignHistoryActivity.getLeftList(activity).setPullLoadEnable(true);
				}
				// An empty but non-null list still updates the paging state but leaves the adapter
				// untouched.
				if (result_list1.getData().size() > 0) { // 有返回记录(左面板-全部记录)
					// 测试输出日期
					for (int i = 0; i < result_list1.getData().size(); i++) {
						Log.e("aaaaaaaaaa》》》》》》》》》》》》》》》》", ""
								+ ((Map) result_list1.getData().get(i)).get("SIGNDATE"));
					}
					// 绑定左面板的数据
					activity.bindLeftRecords(result_list1.getData());
					activity.refreshLeftAdapter();
				}
			}
			break;
		case 2:
			PubDataList result_list2 = (PubDataList) msg.obj;
			System.out.println("datalist2=" + result_list2);
			if (result_list2 == null || result_list2.getData() == null) {
				activity.refreshMidAdapter();
				// 数据加载完成后，去除上拉加载
				SignHistoryActivity.getMidList(activity).setPullLoadEnable(false);
				toast = Toast.makeText(activity, "没有获取签到历史数据！ ",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				SignHistoryActivity.setMidPage(activity, result_list2.getPage()
						.getCurrentPage());
				SignHistoryActivity
						.setMidFilter(activity, result_list2.getPage()
								.getPageCount());
				if (SignHistoryActivity.getMidPage(activity).equals(
						SignHistoryActivity.getMidFilter(activity))) {// 页码等于总页数，上拉不可加载
					SignHistoryActivity.getMidList(activity).setPullLoadEnable(false);
				} else {
					SignHistoryActivity.getMidList(activity).setPullLoadEnable(true);
				}
				// Rows are appended, so each loaded page extends the middle list;
				// HistoryQueryClickListener clears this list and resets the page to "1" before a
				// new query.
				if (result_list2.getData().size() > 0) {
					// 绑定中面板的数据
					SignHistoryActivity.getAbnormalRecords(activity).addAll(
							result_list2.getData());
					activity.refreshMidAdapter();
				}
			}
			break;
		case 3:
			PubDataList result_list3 = (PubDataList) msg.obj;
			System.out.println("datalist3=" + result_list3);
			if (result_list3 == null || result_list3.getData() == null) {
				activity.refreshRightAdapter();
				// 加载完成后，去除上拉加载
				SignHistoryActivity.getRightList(activity).setPullLoadEnable(false);
				toast = Toast.makeText(activity, "没有获取签到历史数据！ ",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				SignHistoryActivity.setRightPage(activity, result_list3.getPage()
						.getCurrentPage());
				SignHistoryActivity.setRightFilter(activity, result_list3
						.getPage().getPageCount());
				// This uses the same paging rule as the other panels: once the current page equals
				// the page count, pull-to-load stops.
				if (SignHistoryActivity.getRightPage(activity).equals(
						SignHistoryActivity.getRightFilter(activity))) {// 页码等于总页数，去除上拉加载
					SignHistoryActivity.getRightList(activity).setPullLoadEnable(false);
				} else {
					SignHistoryActivity.getRightList(activity).setPullLoadEnable(true);
				}
				if (result_list3.getData().size() > 0) {
					// 绑定右面板的数据
					SignHistoryActivity.getNormalRecords(activity).addAll(
							result_list3.getData());
					activity.refreshRightAdapter();
				}
			}
			break;
		}
	}
}
