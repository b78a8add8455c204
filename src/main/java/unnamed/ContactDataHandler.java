package unnamed;

import android.os.Handler;

/**
 * Refreshes the customer and contact list of its host (CustomerManageFragment) on the thread the
 * handler belongs to, as ListRefreshRunnable asks it to.
 */
final class ContactDataHandler extends Handler {
	final CustomerManageFragment host;

	ContactDataHandler(CustomerManageFragment host) {
		this.host = host;
	}

	/**
	 * Redraws the list; mode 1 also brings the row at position into view.
	 */
	void refresh(int position, int mode) {
		if (host.adapter != null) {
			host.adapter.notifyDataSetChanged();
		}
		if (mode == 1) {
			host.listView.setSelection(position);
		}
	}
}
