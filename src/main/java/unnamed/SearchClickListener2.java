/*
 * Restarts the list with the search box text as the title filter, keeping the current tab state.
 */
package unnamed;

import android.view.View;

/**
 * 点击搜索按钮后的动作
 *
 */
final class SearchClickListener2 implements View.OnClickListener {
	final MessageListFragment fragment;

	SearchClickListener2(MessageListFragment messageListFragment) {
		this.fragment = messageListFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchKey = fragment.searchEdit.getText().toString();
		if ("".equals(fragment.searchKey) || fragment.searchKey == null) {
			// 显示全部
			fragment.searchKey = "";
		}

		// Paging, markers and both lists are reset just as on a tab change, so the new query
		// starts at page 1 on an empty view.
		fragment.pageNo = 1;
		fragment.totalPage = 1;
		fragment.lastCreateTime = AppUtils.getCurrentTimeString();
		fragment.firstLoad = true;

		if (fragment.allItems != null) {
			fragment.allItems.clear();
		}
		fragment.items.clear();
		if (fragment.adapter != null) {
			fragment.adapter.notifyDataSetChanged();
		}
		fragment.listView.setPullLoadEnable(true);

		fragment.loadMessages(fragment.userId, fragment.compId,
				fragment.searchKey, fragment.listState);

	}
}
