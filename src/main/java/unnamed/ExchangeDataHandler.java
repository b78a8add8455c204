/*
 * Applies exchange record query results on the handler's thread. A message with what 0 carries a
 * PubDataList in obj and the fetch mode in arg1. Mode 0 replaces the item list and rebuilds the
 * adapter, and any other mode appends to it. The reported page count is stored in firstPage and
 * compared with currentPage to decide whether pull-to-load stays on.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;
import com.android.orderlier0.ui.ExchangeDataActivity;

/**
 * 
 * @description: 兑换记录消息处理器
 */
public final class ExchangeDataHandler extends Handler {

	
	/**
	 * 兑换记录对象
	 */
	final ExchangeDataActivity activity;
	
	
	public ExchangeDataHandler(ExchangeDataActivity activity) {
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

				if (ExchangeDataActivity.getAdapter(activity) != null) {
					ExchangeDataActivity.getItems(activity).clear();
					ExchangeDataActivity.getAdapter(activity).notifyDataSetChanged();
				}

				ExchangeDataActivity.getListView(activity).setPullLoadEnable(false);
				ExchangeDataActivity.getListView(activity).setVisibility(View.GONE);

				Toast toast = Toast.makeText(activity, "未获取到兑换记录列表！",
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

				break;
			}

			ExchangeDataActivity.getListView(activity).setVisibility(View.VISIBLE);

			if (dataList.getPage() != null) {
				activity.firstPage = Integer
						.parseInt(dataList.getPage().getPageCount());
			}

			// For example, a page count of 3 with current page 3 turns pull-to-load off, while
			// current page 2 keeps it on.
			if (activity.firstPage <= activity.currentPage) {
				ExchangeDataActivity.getListView(activity).setPullLoadEnable(false);
			} else {
				ExchangeDataActivity.getListView(activity).setPullLoadEnable(true);
			}

			if (mode == 0) {

				ExchangeDataActivity.setItems(activity, dataList.getData());
				activity.initAdapter();
			}

			else {

				ExchangeDataActivity.getItems(activity).addAll(dataList.getData());
				ExchangeDataActivity.getAdapter(activity).notifyDataSetChanged();
			}

			break;

		default:

			break;
		}

	}
	
	
}
