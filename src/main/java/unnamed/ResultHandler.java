/*
 * Handles load results on the handler's thread; message 0 carries a PubDataList and arg1 carries
 * the mode. Code "00" shows the list, updates pageCount, and then either replaces dataList with a
 * new adapter (mode 0) or appends and refreshes (mode 1). Any other result clears and hides the
 * list and shows a toast if the fragment is still attached.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;

final class ResultHandler extends Handler {
	final VacationCheckFragment fragment;

	ResultHandler(VacationCheckFragment f) {
		fragment = f;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 处理返回数据
		case 0:
			PubDataList rslt = (PubDataList) msg.obj;
			int mode = msg.arg1;
			if (rslt != null && "00".equals(rslt.getCode())) { // 返回成功
				fragment.listView.setVisibility(View.VISIBLE);
				if (rslt.getPage() != null) {
					fragment.pageCount = Integer.parseInt(rslt.getPage().getPageCount());
				}
				// Load-more stays enabled only while pageCount exceeds currentPage; with 3 pages
				// and currentPage 3 it is switched off.
				if (fragment.pageCount <= fragment.currentPage) {
					fragment.listView.setPullLoadEnable(false);
				} else {
					fragment.listView.setPullLoadEnable(true);
				}
				if (mode == 0) { // 加载页
					fragment.dataList = rslt.getData();
					fragment.initAdapter(); // 创建Adapter
				} else { // 加载更多
					fragment.dataList.addAll(rslt.getData());
					fragment.listAdapter.notifyDataSetChanged();
				}
			} else {
				if (fragment.listAdapter != null) {
					fragment.dataList.clear();
					fragment.listAdapter.notifyDataSetChanged();
				}
				fragment.listView.setPullLoadEnable(false);
				fragment.listView.setVisibility(View.GONE);
				// The toast needs the fragment's activity, which getActivity no longer provides
				// once the fragment is detached.
				if (fragment.isAdded()) {
					Toast toast = Toast.makeText(fragment.getActivity(), "未获取到请假申请列表！",
							Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
			break;
		}
	}
}
