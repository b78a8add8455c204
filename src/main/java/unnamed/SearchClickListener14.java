/*
 * Runs a search on the active tab: it updates the clear button, empties that tab's main list,
 * shows a progress dialog and starts a load with the trimmed text.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.CustomProgressDialog;

// 搜索按钮事件监听事件
final class SearchClickListener14 implements View.OnClickListener {
	final ContactFragment fragment;

	SearchClickListener14(ContactFragment contactFragment) {
		this.fragment = contactFragment;
	}

	@Override
	public final void onClick(View v) {
		// 有输入时显示清空按钮
		if (fragment.searchEdit.getText().length() > 0) {
			fragment.backButton.setVisibility(View.VISIBLE);
		} else {
			fragment.backButton.setVisibility(View.GONE);
		}

		// 搜索联系人
		if (fragment.tabType == 1) {
			// 清空列表
			fragment.contactList.clear();
			// Only contactList is emptied for contacts; contactListPy keeps its entries until the
			// server response replaces both lists. A tabType other than 1 or 2 only toggles the
			// button.
			fragment.progressDialog = CustomProgressDialog.createDialog(fragment.getActivity());
			fragment.progressDialog.show();
			fragment.loadContacts(fragment.searchEdit.getText().toString().trim());
		}
		// 搜索客户
		else if (fragment.tabType == 2) {
			// 清空列表
			fragment.customerList.clear();
			fragment.progressDialog = CustomProgressDialog.createDialog(fragment.getActivity());
			fragment.progressDialog.show();
			fragment.loadCustomers(fragment.searchEdit.getText().toString().trim());
		}
	}
}
