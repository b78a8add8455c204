/*
 * Toggles the check state of one contact row when its checkbox is clicked. The state is stored as
 * 0 or 1 under "ischeck", the row's "id" and the new state go to setCheckedByFid, and the list is
 * then redrawn.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.WeiboContactActivy.ContactAdapter;

//选择联系人checkbox事件
public final class CheckItemClickListener implements View.OnClickListener {
	final ContactAdapter adapter;
	private final int position;
	public CheckItemClickListener(ContactAdapter adapter, int position) {

		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public final void onClick(View v) {
		// A missing "ischeck" counts as 0, so the first click checks the row.
		Integer checkInt = (null == ContactAdapter.getData(adapter).get(position).get("ischeck") ? 0 : (Integer)ContactAdapter.getData(adapter).get(position).get("ischeck"));
		if (checkInt == 1) {
			ContactAdapter.getData(adapter).get(position).put("ischeck", 0);
			// The row's "id" is passed here, not its "fid".
			adapter.setCheckedByFid((String) ContactAdapter.getData(adapter).get(position).get("id"), false);
		} else {
			ContactAdapter.getData(adapter).get(position).put("ischeck", 1);
			adapter.setCheckedByFid((String) ContactAdapter.getData(adapter).get(position).get("id"), true);
		}
		adapter.notifyDataSetChanged();
	}

}
