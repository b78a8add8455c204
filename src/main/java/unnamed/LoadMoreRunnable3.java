package unnamed;

/**
 * Runs on the UI thread after the load-more delay. It advances the fragment's page, starts
 * ReloadThread for it, and stops the list's refresh and load-more indicators.
 */
final class LoadMoreRunnable3 implements Runnable {
	final CustomerListFragment fragment;
	
	LoadMoreRunnable3(CustomerListFragment pFragment) {
		fragment=pFragment;
	}
	
	@Override
	public final void run() {
	      fragment.page += 1;
	      
	      Thread thread = new ReloadThread(fragment);
	      thread.start();
	      
	      fragment.listView.stopRefresh();
	      fragment.listView.stopLoadMore();
	      fragment.listView.setRefreshTime("刚刚");
	}
}
