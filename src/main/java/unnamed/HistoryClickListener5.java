package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ArchiveHistoryListActivity;

/**
 * The listener to activate archive history view.
 */
final class HistoryClickListener5 implements android.view.View.OnClickListener {
	/**
	 * The outside class.
	 */
	final ModelListFragment2 fragment;
	/**
	 * The constructor.
	 * @param modelListFragment2 The outside class.
	 */
	HistoryClickListener5(ModelListFragment2 modelListFragment2) {
		this.fragment = modelListFragment2;
	}

	/**
	 * Starts the history view activity.
	 */
	@Override public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(),
				ArchiveHistoryListActivity.class);
		// This is started without a result, so returning from history refreshes neither the count
		// nor the tip icon.
		fragment.startActivity(intent);
	}
}
