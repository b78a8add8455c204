/*
 * Switches the contact tab between the tree layout (viewMode 2 over contactList) and the letter
 * layout (viewMode 1 over contactListPy), and updates the stateButton icon and the sidebar to
 * match. Going to the tree layout always binds a new adapter at once.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.R;

// 切换模式事件监听
final class ToggleViewClickListener implements View.OnClickListener {
	final ContactFragment fragment;

	ToggleViewClickListener(ContactFragment contactFragment) {
		this.fragment = contactFragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.viewMode == 1) {
			// 切换到树状结构
			fragment.viewMode = 2;
			fragment.stateButton.setImageResource(R.drawable.icon_pelope);
			// 设置字母浮标不可见
			fragment.sideBar.setVisibility(View.GONE);
			// The adapter reads viewMode as it binds rows, so viewMode is set to 2 before the
			// adapter is built.
			fragment.currentAdapter = fragment.new ContactAdapter(fragment.getActivity(), fragment.contactList);
			fragment.departmentList.setAdapter(fragment.currentAdapter);
		} else {
			// With no sorted list cached, the adapter is left to ContactListHandler, which builds
			// it when ContactFilterThread posts arg1 1; viewMode is already 1 by then. Otherwise a
			// new adapter is bound at once over the cached sorted list.
			if (fragment.contactListPy.isEmpty()) {
				fragment.progressDialog = CustomProgressDialog.createDialog(fragment.getActivity());
				fragment.progressDialog.show();
				new ContactFilterThread(fragment).start();
				// 切换到字母列表
				fragment.viewMode = 1;
				// 显示字母浮标
				fragment.sideBar.setVisibility(View.VISIBLE);
				// 设置按钮背景
				fragment.stateButton.setImageResource(R.drawable.icon_org);
			} else {
				// 切换到字母列表
				fragment.viewMode = 1;
				// 显示字母浮标
				fragment.sideBar.setVisibility(View.VISIBLE);
				// 设置按钮背景
				fragment.stateButton.setImageResource(R.drawable.icon_org);
				fragment.currentAdapter = fragment.new ContactAdapter(fragment.getActivity(), fragment.contactListPy);
				fragment.departmentList.setAdapter(fragment.currentAdapter);
			}
		}
	}
}
