/*
 * Runnable for the fragment's pull-to-load: while totalPages exceeds currentPage, it advances the
 * page, loads it and refreshes the adapter; otherwise it shows a last-page toast and stops pull
 * loading. Loading is finished either way.
 */
package unnamed;

import android.widget.Toast;

final class PageLoadRunnable implements Runnable {
	PageLoadRunnable(UploadInfoFragment uploadInfoFragment) {
		this.owner = uploadInfoFragment;
	}

	final UploadInfoFragment owner;

	public final void run() {
		if (this.owner.totalPages > this.owner.currentPage) {
			this.owner.currentPage += 1;
			this.owner.loadPage(1);
			if (this.owner.adapter != null) {
				this.owner.adapter.notifyDataSetChanged();
			}
			this.owner.finishLoading();
		} else {
			Toast.makeText(this.owner.getActivity(), "已经是最后一页！ ", Toast.LENGTH_SHORT).show();
			this.owner.finishLoading();
			this.owner.listView.setPullLoadEnable(false);
		}
	}
}
