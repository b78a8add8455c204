/*
 * On click, when the activity's default type is 1, empties the contacts list, shows a new progress
 * dialog and starts a search with the trimmed text of the search box. For any other default type,
 * the click does nothing.
 */
package unnamed;

import android.view.View;

import com.android.orderlier.view.CustomProgressDialog;
import com.android.orderlier0.ui.WeiboContactActivy;

public final class ContactSearchClickListener implements View.OnClickListener {
	final WeiboContactActivy activity;

	public ContactSearchClickListener(WeiboContactActivy activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		if (WeiboContactActivy.getDefaultType(activity) == 1) {
			// 清空数据
			WeiboContactActivy.getContacts(activity).clear();
			WeiboContactActivy.setProgressDialog(activity, CustomProgressDialog.createDialog(activity));
			WeiboContactActivy.getProgressDialog(activity).show();
			WeiboContactActivy.search(activity, WeiboContactActivy.getSearchEditText(activity).getText().toString().trim());
		}
	}
}
