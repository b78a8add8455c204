package unnamed;

import android.content.Intent;
import android.view.View;

import com.android.orderlier0.ui.ArchiveListActivity;

/**
 * The listener that opens the draft box.
 */
final class ArchiveListClickListener implements android.view.View.OnClickListener {
	/**
	 * The outside class.
	 */
	final ModelListFragment2 fragment;

	/**
	 * The Constructor.
	 * @param modelListFragment2 The outside class.
	 */
	ArchiveListClickListener(ModelListFragment2 modelListFragment2) {
		this.fragment = modelListFragment2;
	}

	/**
	 * Moves to the archive list activity.
	 */
	@Override public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), ArchiveListActivity.class);
		// Request code 1 routes the result to case 1, which refreshes the count and the tip icon.
		fragment.startActivityForResult(intent, 1);
	}
}
