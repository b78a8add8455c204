package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.android.orderlier.entity.ModelInfoList;

/**
 * Applies ModelListLoader's pages to ModelListFragment: arg1 0 replaces the list, anything else
 * appends.
 */
final class TaskListHandler extends Handler {
	final ModelListFragment fragment;

	TaskListHandler(ModelListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what != 0) {
			return;
		}
		ModelInfoList list = (ModelInfoList) msg.obj;
		if (list != null && list.getData() != null) {
			if (list.getPage() != null) {
				fragment.pageCount = Integer.parseInt(list.getPage().getPageCount());
			}
			if (fragment.pageCount <= fragment.page) {
				fragment.listView.setPullLoadEnable(false);
			}
			if (msg.arg1 == 0) {
				fragment.models = list.getData();
				fragment.bindAdapter();
			} else {
				fragment.models.addAll(list.getData());
				fragment.adapter.notifyDataSetChanged();
			}
		} else if (fragment.isAdded()) {
			fragment.listView.setPullLoadEnable(false);
			Toast toast = Toast.makeText(fragment.getActivity(), "未获取到任务列表", Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}
}
