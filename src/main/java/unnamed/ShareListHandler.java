package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.orderlier.entity.PubDataList;

/** Appends a loaded page of shares to ShareInfoFragment's list; no page says so. */
final class ShareListHandler extends Handler {
	final ShareInfoFragment fragment;

	ShareListHandler(ShareInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.progressDialog.dismiss();
		fragment.listView.stopLoadMore();
		PubDataList data = (PubDataList) msg.obj;
		if (data != null && "00".equals(data.getCode())) {
			fragment.items.addAll(data.getData());
			fragment.totalPage = Integer.parseInt(data.getPage().getPageCount());
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.setPullLoadEnable(fragment.totalPage > fragment.pageNo);
		} else if (fragment.isAdded()) {
			fragment.listView.setPullLoadEnable(false);
			Toast.makeText(fragment.getActivity(), fragment.items.isEmpty() ? "未获取到数据" : "已到最后一页了哦~",
					Toast.LENGTH_SHORT).show();
		}
	}
}
