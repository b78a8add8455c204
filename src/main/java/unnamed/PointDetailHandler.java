/*
 * Applies point detail query results on the handler's thread. A message with what 0 carries a
 * PubDataList in obj and the fetch mode in arg1. Mode 0 replaces the item list and rebuilds the
 * adapter, and any other mode appends to it. The page count goes into baseIndex and is compared
 * with pageNo to decide whether pull-to-load stays on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.ExchangeDetilActivity;

/**
 * 
 * @description: 积分明细消息处理器
 */
public final class PointDetailHandler extends Handler{

	
	/**
	 * 积分明细对象
	 */
	final ExchangeDetilActivity activity;
	
	public PointDetailHandler(ExchangeDetilActivity activity) {
		super();
		this.activity = activity;
	}

	
	
	
	@Override
	public final void handleMessage(Message msg) {
		
		switch (msg.what) {

		case 0:

			PubDataList dataList = (PubDataList) msg.obj;
			int mode = msg.arg1;

			// A null result or any code other than "00" counts as failure. The items are emptied
			// only when an adapter exists, the list is hidden and a toast is shown.
			if (dataList == null || !"00".equals(dataList.getCode())) {

				if (ExchangeDetilActivity.getAdapter(activity) != null) {

					ExchangeDetilActivity.getItems(activity).clear();
					ExchangeDetilActivity.getAdapter(activity).notifyDataSetChanged();
				}

				ExchangeDetilActivity.getListView(activity).setPullLoadEnable(false);
				ExchangeDetilActivity.getListView(activity).setVisibility(View.GONE);

				Toast toast = Toast.makeText(activity, "未获取到积分明细列表！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

				break;
			}

			ExchangeDetilActivity.getListView(activity).setVisibility(View.VISIBLE);

			if (dataList.getPage() != null) {
				activity.baseIndex = Integer
						.parseInt(dataList.getPage().getPageCount());
			}

			// For example, a page count of 4 with pageNo 4 turns pull-to-load off, while pageNo 2
			// keeps it on.
			if (activity.baseIndex <= activity.pageNo) {
				ExchangeDetilActivity.getListView(activity).setPullLoadEnable(false);
			} else {
				ExchangeDetilActivity.getListView(activity).setPullLoadEnable(true);
			}

			if (mode == 0) {

				ExchangeDetilActivity.setItems(activity, dataList.getData());
				activity.initAdapter();
			}

			else {

				ExchangeDetilActivity.getItems(activity).addAll(dataList.getData());
				ExchangeDetilActivity.getAdapter(activity).notifyDataSetChanged();
			}

			break;

		default:

			break;
		}

		
		
	}

}
