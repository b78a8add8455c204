/*
 * On click, stops every video and starts the fragment's swap task with code 12 and argument 0, the
 * index of this slot.
 */
package unnamed;

import android.view.View;

import com.android.orderlier0.ui.HIKVideoListFragment;

public final class OpenDetailSlot0Listener implements View.OnClickListener{
	
	final HIKVideoListFragment fragment;
	public OpenDetailSlot0Listener(HIKVideoListFragment hikVideoListFragment) {
		this.fragment = hikVideoListFragment;
	}
	@Override
	public final void onClick(View v) {
		fragment.stopAllVideos();
		fragment.startSwapTask(12, 0);
	}
}
