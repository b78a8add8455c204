package unnamed;

import android.view.View;

/** Searches ShareInfoFragment's shares again from the first page. */
final class ShareSearchClickListener implements View.OnClickListener {
	final ShareInfoFragment fragment;

	ShareSearchClickListener(ShareInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.pageNo = 1;
		fragment.items.clear();
		fragment.adapter.notifyDataSetChanged();
		fragment.loadShares();
	}
}
