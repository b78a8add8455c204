/*
 * Receives the result of a first-page list request on this handler's looper and dismisses the
 * progress dialog. It then either shows the returned rows or reports that nothing more was found.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;

/**
 * 公告list界面
 * 
 */
final class LoadResultHandler extends Handler {
	final MessageListFragment fragment;

	LoadResultHandler(MessageListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		if (fragment.progressDialog != null) {
			fragment.progressDialog.dismiss();
		}
		String message;

		PubDataList dataList = (PubDataList) msg.obj;
		if (dataList != null && "00".equals(dataList.getCode())) {

			// The raw list is replaced, and the total page count is read from the first row's
			// TOTALPAGE value as a Double.
			fragment.allItems = dataList.getData();
			fragment.totalPage = ((Double) fragment.allItems.get(0).get(
					"TOTALPAGE")).intValue();

			fragment.showMessages(fragment.allItems); // 显示消息列表

		} else {
			// With no rows shown yet, the adapter and listener are still attached so the empty
			// list can be pulled to refresh.
			if (fragment.items.size() <= 0) {
				message = "未获取到数据";
				if (fragment.adapter == null) {
					fragment.adapter = fragment.new MessageAdapter(fragment.getActivity(),
							fragment.items);
					fragment.listView.setAdapter(fragment.adapter);
				} else {
					fragment.adapter.notifyDataSetChanged();
				}
				// 设置监听器
				fragment.listView.setXListViewListener(fragment);
			} else {
				message = "已到最后一页了哦~";
			}
			fragment.listView.setPullLoadEnable(false);
			// The toast needs an attached fragment, since getActivity supplies its context.
			if (fragment.isAdded()) {
				Toast toast = Toast.makeText(fragment.getActivity(), message,
						Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

}
