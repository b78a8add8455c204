/*
 * Toggles the check state of one row in the adapter's data when its checkbox is clicked. The state
 * is stored as 0 or 1 under "ischeck", the row's "fid" and the new state go to setGroupChecked,
 * and the list is then redrawn.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboContactActivy.ContactAdapter;

public final class CheckGroupClickListener implements View.OnClickListener {
	final ContactAdapter adapter;
	private final int position;

	public CheckGroupClickListener(ContactAdapter adapter, int position) {

		this.adapter =adapter;
		this.position=position;
	}

	@Override
	public final void onClick(View v) {
		// A missing "ischeck" counts as 0, so the first click on a fresh row checks it; any stored
		// value is cast to Integer.
		Integer checkInt = (null == ContactAdapter.getData(adapter).get(position).get("ischeck") ? 0 : (Integer) ContactAdapter.getData(adapter).get(position).get("ischeck"));
		if (checkInt == 1) {
			ContactAdapter.getData(adapter).get(position).put("ischeck", 0);
			adapter.setGroupChecked((String) ContactAdapter.getData(adapter).get(position).get("fid"), false);
		} else {
			ContactAdapter.getData(adapter).get(position).put("ischeck", 1);
			adapter.setGroupChecked((String) ContactAdapter.getData(adapter).get(position).get("fid"), true);
		}
		// The redraw runs after both the row flag and the group update, so the list shows them
		// together.
		adapter.notifyDataSetChanged();
	}

}
